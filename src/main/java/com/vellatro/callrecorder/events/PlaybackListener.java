package com.vellatro.callrecorder.events;

/**
 * Callbacks of an AudioPlayer. onDuration receives the length of the opened file, and onPosition
 * the position while it plays, both in milliseconds.
 */
public interface PlaybackListener {
    void onDuration(int duration);
    void onError();
    void onPosition(int position);
    void onComplete();
}
