/*
 * Drives playback of one recording at a time for the records list and turns loaded records into
 * rows grouped by day. Clicks and seek bar events come from the view. For each playback the
 * presenter creates an AudioPlayer, receives its duration, position and completion callbacks, and
 * keeps playingPosition and playingRecord as the state that the other methods read. View
 * notifications are posted through postIfAttached, and detaching the view stops any playback in
 * progress.
 */
package com.vellatro.callrecorder.ui.fragments.records;

import android.text.format.DateFormat;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.base.BasePresenter;
import com.vellatro.callrecorder.events.AudioPlayer;
import com.vellatro.callrecorder.events.PlaybackListener;
import com.vellatro.callrecorder.model.items.StateItem;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class RecordsPresenter extends BasePresenter<RecordsView> implements PlaybackListener {

    /**
     * Last seek position from setResumePosition; resuming a paused record seeks here.
     */
    int resumePosition;
    /**
     * -1 means nothing is playing. It is reset together with playingRecord.
     */
    private int playingPosition = -1;
    private RecordEntity playingRecord;
    /**
     * At most one player exists at a time; it is released before it is replaced and when playback
     * stops.
     */
    private AudioPlayer player;

    public RecordsPresenter() {
        App.getDatabase().recordDao();
        log("Player initialized...");
    }

    @Override
    public void onError() {
        log("onError");
    }

    @Override
    public void onDuration(int duration) {
        log("Duration received : " + duration);
        playingRecord.setDuration(duration);
    }

    @Override
    public void onPosition(final int position) {
        // The task is posted, so a stop may already have cleared playingRecord when it runs; hence
        // the null check.
        postIfAttached(() -> {
            log("Progress : " + position);
            if (playingRecord != null) {
                playingRecord.setPlaybackPosition(position);
            }
        });
    }

    @Override
    public void onComplete() {
        if (playingRecord == null) {
            return;
        }
        log("onPlaybackCompleted");
        postIfAttached(() -> {
            log("View : onPlaybackEnded");
            // playingPosition is read when the posted task runs, and the state is cleared
            // afterwards.
            int position = playingPosition;
            RecordsView view = getView();
            if (view != null) {
                view.onPlaybackEnded(position);
            }
            playingPosition = -1;
            playingRecord = null;
        });
    }

    @Override
    public void detachView() {
        // Releases the player and clears the playback state once the view goes away.
        super.detachView();
        stopPlayback(playingPosition, playingRecord);
    }

    @Override
    public void attachView(RecordsView view) {
        super.attachView(view);
    }

    /**
     * Builds header and record rows and skips deleted records. A header is added whenever a
     * record's day differs from the day of the last header, so a day gets a single header only if
     * its records are adjacent: records on days A, A, B yield header A, record, record, header B,
     * record.
     */
    protected List<Object> groupByDate(List<RecordEntity> recordsList) {
        List<Object> items = new ArrayList<>();
        Calendar lastHeaderDay = null;
        for (int i = 0; i < recordsList.size(); i++) {
            // A new Calendar is needed on each pass because lastHeaderDay keeps a reference to
            // recordDay. Reusing one instance would move lastHeaderDay along with every record.
            Calendar recordDay = Calendar.getInstance();
            RecordEntity record = recordsList.get(i);
            if (!record.isDelete()) {
                recordDay.setTime(record.getDate());
                if (DateUtils.isSameDay(recordDay, lastHeaderDay)) {
                    items.add(recordsList.get(i));
                } else {
                    String header = DateFormat.format("MMM d ,yyyy", recordDay).toString();
                    items.add(new StateItem(header));
                    items.add(recordsList.get(i));
                    lastHeaderDay = recordDay;
                }
            }
        }
        return items;
    }

    public void log(String msg) {
        Timber.tag("RecordsLog_PR").d(msg);
    }

    /**
     * A click on another row first stops the current one. Then state 1 stops, state 0 starts, and
     * any other state, such as paused (2), is ignored.
     */
    public void onItemClick(RecordEntity record, int position) {
        if (playingPosition != position) {
            stopPlayback(playingPosition, playingRecord);
        }
        // 1 = playing, 0 = not playing
        if (record.getPlaybackState() == 1) {
            log("onItemClick : IntConstants.PlayerState.PLAYING");
            stopPlayback(position, record);
        } else if (record.getPlaybackState() == 0) {
            log("onItemClick : IntConstants.PlayerState.NOT_PLAYING");
            startPlayback(position, record);
        }
    }

    /**
     * Only the position is kept, for whichever record is resumed next; the record argument is not
     * read.
     */
    public void setResumePosition(RecordEntity record, int position) {
        resumePosition = position;
    }

    /**
     * Acts on playingRecord, not on the record argument. Pausing only moves state 1 to 2; resuming
     * only moves 2 to 1, then plays and seeks to resumePosition. With nothing playing, neither
     * does anything.
     */
    public void togglePlayback(RecordEntity record, boolean pause) {

        // 1 = playing, 2 = paused
        if (playingRecord != null) {
            if (pause) {
                if (playingRecord.getPlaybackState() == 1) {
                    playingRecord.setPlaybackState(2);
                    player.pause();
                }
            } else {
                if (playingRecord.getPlaybackState() == 2) {
                    playingRecord.setPlaybackState(1);
                    player.play();
                    player.seekTo(resumePosition);
                }
            }
        }
    }

    /**
     * Replaces any existing player, starts a new one on the record's file and tells the view that
     * the row started.
     */
    public void startPlayback(int position, RecordEntity record) {
        playingPosition = position;
        playingRecord = record;
        if (player != null) {
            player.release();
            player = null;
        }
        player = new AudioPlayer(this);
        player.setUpdateInterval(6f);
        player.setDataSource(record.getAbsolutePath());
        player.play();
        log("Play : " + record.getAbsolutePath());
        postIfAttached(new Runnable() {
            @Override
            public void run() {
                log("View : onPlaybackStarted " + position);
                getView().onPlaybackStarted(position);
            }
        });
    }

    public void stopPlayback(int position, RecordEntity record) {
        // Runs when a record is playing or a position is given, so a call with null and -1 does
        // nothing. The view is told that the given position ended, which is not necessarily
        // playingPosition.
        if (playingRecord != null || position != -1) {
            log("Stop : " + position);
            postIfAttached(new Runnable() {
                @Override
                public void run() {
                    log("View : onPlaybackEnded : " + position);
                    getView().onPlaybackEnded(position);
                }
            });
            if (player != null) {
                player.release();
                player = null;
            }
            playingPosition = -1;
            playingRecord = null;
        }
    }

    public void onRecordsLoaded(List<RecordEntity> recordEntities) {
        getView().showRecords(groupByDate(recordEntities));
    }


}
