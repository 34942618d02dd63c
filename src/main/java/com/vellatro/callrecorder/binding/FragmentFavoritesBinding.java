/*
 * Declares the typed view fields that a generated subclass fills, so callers reach the empty-text
 * view and the list without searching the tree.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;

/**
 * The favourites list and the view shown when it is empty.
 */
public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the favourites
   * implementation passes 0.
   */
  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView emptyView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
}
