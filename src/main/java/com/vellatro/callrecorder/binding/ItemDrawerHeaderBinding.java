/*
 * Typed references to the drawer header's two switches and the setting label, filled by a
 * generated subclass.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

/**
 * Drawer header views: the recording switch, and the setting switch with its label.
 */
public abstract class ItemDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat recordingSwitch;

  @NonNull
  public final AppTextView settingLabel;

  @NonNull
  public final SwitchCompat settingSwitch;

  /**
   * The label comes before the setting switch here, so callers must pass arguments by this order,
   * not by layout order.
   */
  protected ItemDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat recordingSwitch,
      AppTextView settingLabel,
      SwitchCompat settingSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordingSwitch = recordingSwitch;
    this.settingLabel = settingLabel;
    this.settingSwitch = settingSwitch;
  }
}
