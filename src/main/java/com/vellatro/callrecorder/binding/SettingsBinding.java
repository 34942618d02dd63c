/*
 * Holds a settings screen's views: a CoordinatorLayout, a Toolbar and a FrameLayout settings
 * container. The constructor stores each view it receives in a final field, so a subclass must
 * find the views and pass them in this order.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout settingsContainer;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, Toolbar toolbar, FrameLayout settingsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.settingsContainer = settingsContainer;
  }
}
