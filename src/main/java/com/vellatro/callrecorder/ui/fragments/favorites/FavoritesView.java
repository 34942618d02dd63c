package com.vellatro.callrecorder.ui.fragments.favorites;

import com.vellatro.callrecorder.base.BaseView;

/**
 * Adds no members beyond BaseView.
 */
public interface FavoritesView extends BaseView {

}
