/*
 * Wraps one MediaPlayer that play builds lazily and keeps until release, so pause followed by play
 * resumes the same prepared file. On the first play it opens the stored path, reports the duration
 * and registers itself with the PlayerManager singleton. A main-thread runnable then reports the
 * position once per period while playback lasts. Completion and pause stop that loop, and release
 * frees the player so that the next play opens the current path afresh.
 */
package com.vellatro.callrecorder.events;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.vellatro.callrecorder.utils.PlayerManager;

import java.io.IOException;

/**
 * Plays one audio file with MediaPlayer. The listener hears onDuration once the file is open,
 * onPosition while it plays, onComplete at the end, and onError when the file cannot be played.
 */
public class AudioPlayer {

    private final PlaybackListener listener;
    /**
     * Bound to the main looper, so every onPosition call arrives on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String dataSource;
    private long updatePeriodMillis = 1000;

    /**
     * Reposts itself only while the player is playing, so pause or completion ends the chain
     * without an explicit stop.
     */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                listener.onPosition(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, updatePeriodMillis);
            }
        }
    };

    public AudioPlayer(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * How many times a second the position is reported.
     */
    public void setUpdateInterval(float updatesPerSecond) {
        // Example: 4 updates per second gives 1000 / 4 = 250 ms between reports; the new period
        // applies from the next repost.
        updatePeriodMillis = (long) (1000 / updatesPerSecond);
    }

    public void setDataSource(String path) {
        // Read only when play builds a new player, so a new path takes effect only after release.
        dataSource = path;
    }

    public void play() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(progressUpdate);
                    listener.onComplete();
                }
            });
            // On failure the half-built player is freed and onError is sent instead of onDuration,
            // so the listener never gets both.
            try {
                mediaPlayer.setDataSource(dataSource);
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                release();
                listener.onError();
                return;
            }
            listener.onDuration(mediaPlayer.getDuration());
            PlayerManager.getInstance().setPlayer(this, dataSource);
        }
        mediaPlayer.start();
        // Removing first keeps a repeated play from starting a second, overlapping report loop.
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdate);
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void release() {
        handler.removeCallbacks(progressUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
