/*
 * Holds direct, non-null references to an app bar screen's views: the AppBarLayout, its Toolbar, a
 * gradient title text and a FrameLayout container. The constructor only stores each view it is
 * given, so a subclass must find the views and pass them in.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppGradientTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppGradientTextView titleText;

  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, Toolbar toolbar, AppGradientTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
