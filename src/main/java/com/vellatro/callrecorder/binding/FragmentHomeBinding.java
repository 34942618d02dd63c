/*
 * Declares typed fields for the home list and its empty-state placeholder, filled by a generated
 * subclass.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;

/**
 * The home list and the placeholder with its two texts shown when it is empty.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout placeholderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppTextView subtitleView;

  @NonNull
  public final AppTextView titleView;

  /**
   * The four views arrive in alphabetical order: placeholder, list, subtitle, title. The subclass
   * must pass them in that order even though its slot numbers differ.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout placeholderView,
      RecyclerView recyclerView,
      AppTextView subtitleView,
      AppTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
