/*
 * Playback view that also receives the mixed list of rows to show.
 */
package com.vellatro.callrecorder.ui.fragments.records;

import java.util.List;

public interface RecordsView extends PlaybackView {

    void showRecords(List<Object> list);
}
