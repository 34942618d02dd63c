package com.vellatro.callrecorder.ui.recycler.listener;

import android.view.View;

/**
 * Hears the clicks on a row and on its favourite toggle.
 */
public interface ItemListener<T> {
    void onItemClick(View view, T item, int position);

    void onItemFavoriteClick(View view, T item, int position);
}
