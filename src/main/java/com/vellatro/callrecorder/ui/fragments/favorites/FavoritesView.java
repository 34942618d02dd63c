package com.vellatro.callrecorder.ui.fragments.favorites;

import com.vellatro.callrecorder.base.BaseView;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

import java.util.List;

/**
 * Shows the starred recordings the presenter delivers.
 */
public interface FavoritesView extends BaseView {

    void showFavorites(List<RecordEntity> records);
}
