package com.vellatro.callrecorder.ui.recycler.listener;

import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

/**
 * Hears the user drag a row's seek bar: the position to play from, and the drag's start and end.
 */
public interface PlaybackStateHost {
    void onSeek(RecordEntity record, int position);

    void onSeekTracking(RecordEntity record, boolean tracking);
}
