package com.vellatro.callrecorder.ui.recycler.listener;

/**
 * Told which row was long-pressed before its context menu opens.
 */
public interface MenuListener {
    void setSelectedPosition(int position);
}
