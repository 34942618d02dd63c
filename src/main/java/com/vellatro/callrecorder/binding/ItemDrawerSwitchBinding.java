/*
 * Typed references to a drawer row's title and switch, filled by a generated subclass.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

/**
 * A drawer row with a title and a switch.
 */
public abstract class ItemDrawerSwitchBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView title;

  @NonNull
  public final SwitchCompat toggle;

  protected ItemDrawerSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView title,
      SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.toggle = toggle;
  }
}
