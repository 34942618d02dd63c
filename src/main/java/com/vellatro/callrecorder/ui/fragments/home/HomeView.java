/*
 * Adds two list deliveries to the playback view contract: all grouped recordings and the starred
 * ones.
 */
package com.vellatro.callrecorder.ui.fragments.home;

import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.fragments.records.PlaybackView;

import java.util.List;

public interface HomeView extends PlaybackView {

    void showItems(List<RecordEntity> models);

    void showFavorites(List<RecordEntity> models);
}
