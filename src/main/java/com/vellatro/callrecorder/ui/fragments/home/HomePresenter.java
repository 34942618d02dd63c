/*
 * Plays one recording at a time and reports row playback to the view. playingPosition, playingItem
 * and player together describe the current playback. startPlayback fills them and creates a new
 * AudioPlayer with this presenter as its listener, stopPlayback and onComplete reset them, and
 * onItemClick chooses between start and stop from the tapped item's state. The PlaybackListener
 * callbacks write progress and duration into the playing item, and showItems and showFavorites
 * pass database lists to the view.
 */
package com.vellatro.callrecorder.ui.fragments.home;

import androidx.fragment.app.FragmentActivity;

import com.vellatro.callrecorder.base.BasePresenter;
import com.vellatro.callrecorder.events.AudioPlayer;
import com.vellatro.callrecorder.events.PlaybackListener;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

import java.util.List;

import timber.log.Timber;

public class HomePresenter extends BasePresenter<HomeView> implements PlaybackListener {

    // Player states: 0 not playing, 1 playing, 2 paused
    private int playingPosition = -1;
    private RecordEntity playingItem;
    private AudioPlayer player;
    /**
     * Set by setResumePosition and used when a paused record resumes; it keeps its last value
     * between seeks and starts at 0.
     */
    int resumePosition;


    public void logEvent(String m){
        Timber.tag("HomePresenter_PR").d(m);
    }

    public HomePresenter() {

    }

    public void onActivityAttached(FragmentActivity activity) {
    }

    @Override
    public void onError() {
        logEvent("onError");
    }

    @Override
    public void onPosition(int position) {

        postIfAttached(() -> {
            logEvent("Progress : "+position);
            if (playingItem != null) {
                playingItem.setPlaybackPosition(position);

            }
        });
    }

    @Override
    public void onDuration(int duration) {
        logEvent("Duration received : "+duration);
        // This is not posted through postIfAttached, so playingItem must already be set;
        // startPlayback sets it before play().
        playingItem.setDuration(duration);
    }

    @Override
    public void onComplete() {
        if (playingItem == null) {
            return;
        }
        logEvent("onPlaybackCompleted");
        postIfAttached(() -> {
            logEvent("View : onPlaybackEnded");

            getView().onPlaybackEnded(playingPosition);
            playingPosition = -1;
            playingItem = null;
        });
    }

    public void onItemClick(RecordEntity item, int position) {

        // A different playing row is stopped first. For example, with row 3 playing and row 5
        // tapped, the view gets onPlaybackEnded(3), the player is released, then row 5 starts. A
        // tapped item in state 2 is neither started nor stopped.
        if (playingPosition != position) {
            stopPlayback(playingPosition, playingItem);
        }

        if (item.getPlaybackState() == 1) {
            logEvent("onItemClick : IntConstants.PlayerState.PLAYING");
            stopPlayback(position, item);
        } else if(item.getPlaybackState() == 0) {

            logEvent("onItemClick : IntConstants.PlayerState.NOT_PLAYING");

            startPlayback(position, item);
        }

    }

    public void setResumePosition(RecordEntity item, int position) {
        // The item is not used; only the position is kept.
        resumePosition = position;
    }

    /**
     * If a record is playing, pause set pauses it (1 to 2) and pause unset resumes a paused one
     * (2 to 1). Other states are left alone.
     */
    public void togglePlayback(RecordEntity item, boolean pause) {
        if (playingItem != null) {
            if (pause) {
                if (playingItem.getPlaybackState() == 1) {
                    playingItem.setPlaybackState(2);
                    player.pause();
                }
            } else {
                if (playingItem.getPlaybackState() == 2) {
                    playingItem.setPlaybackState(1);
                    player.play();
                    // Resumes at the position last stored through setResumePosition.
                    player.seekTo(resumePosition);
                }
            }
        }
    }

    public void startPlayback(int position, RecordEntity item) {

        // Fields are set before the player starts, so listener callbacks such as onDuration find
        // this item. Any earlier player is released, so only one plays.
        playingPosition = position;
        playingItem = item;
        if (player != null) {
            player.release();
            player = null;
        }
        player = new AudioPlayer(this);
        player.setUpdateInterval(6.0F);
        player.setDataSource(item.getAbsolutePath());
        player.play();

        logEvent("Play : "+item.getAbsolutePath());

        postIfAttached(new Runnable() {
            @Override
            public void run() {
                logEvent("View : onPlaybackStarted " + position);

                getView().onPlaybackStarted(position);
            }
        });
    }

    public void stopPlayback(int position, RecordEntity item) {
        // There is nothing to stop when no item is set and the position is -1. The view is told
        // about the given position, which may differ from playingPosition.
        if (playingItem == null && position == -1) {
            return;
        }
        logEvent("Stop : "+position);

        postIfAttached(new Runnable() {
            @Override
            public void run() {
                logEvent("View : onPlaybackEnded : " + position);
                getView().onPlaybackEnded(position);
            }
        });
        if (player != null) {
            player.release();
            player = null;
        }
        playingPosition = -1;
        playingItem = null;
    }

    public void showItems(List<RecordEntity> models) {
        getView().showItems(models);
    }

    public void showFavorites(List<RecordEntity> models) {
        getView().showFavorites(models);
    }
}
