/*
 * Callbacks that tell a view which list position started or stopped playing audio.
 */
package com.vellatro.callrecorder.ui.fragments.records;

import com.vellatro.callrecorder.base.BaseView;

public interface PlaybackView extends BaseView {

    void onPlaybackStarted(int position);

    void onPlaybackEnded(int position);
}
