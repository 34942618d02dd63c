package com.vellatro.callrecorder.ui.fragments;

import androidx.databinding.Observable;

import com.vellatro.callrecorder.base.ObservableModel;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

/**
 * The playback progress of one recording, observed by the row that shows it.
 */
public class PlaybackProgress extends ObservableModel {

    private final RecordEntity record;

    public PlaybackProgress(RecordEntity record) {
        this.record = record;
    }

    public long getDuration() {
        return record.getDuration();
    }

    public float getProgressPercent() {
        long duration = record.getDuration();
        return duration > 0 ? record.getPlaybackPosition() * 100f / duration : 0f;
    }

    /**
     * Drops the row that observed this progress before.
     */
    public void reset() {
        clearCallbacks();
    }

    public void setCallback(Observable.OnPropertyChangedCallback callback) {
        addOnPropertyChangedCallback(callback);
    }
}
