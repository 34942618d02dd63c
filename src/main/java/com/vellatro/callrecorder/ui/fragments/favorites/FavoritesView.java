package com.vellatro.callrecorder.ui.fragments.favorites;

import com.vellatro.callrecorder.ui.fragments.home.HomeView;

/**
 * Shows the starred recordings the presenter delivers, and the playback of their rows.
 */
public interface FavoritesView extends HomeView {

}
