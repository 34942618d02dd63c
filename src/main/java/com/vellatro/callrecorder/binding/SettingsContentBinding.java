/*
 * Holds final references to the settings screen's controls: four switches, two LinearLayout rows,
 * two text views for audio source and location, and the scroll container. Nothing here reads or
 * writes them; SettingsContentBindingImpl fills them.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class SettingsContentBinding extends ViewDataBinding {
  public final LinearLayout audioSource;

  public final NestedScrollView nestedScrollView;

  public final LinearLayout recyclerBin;

  public final SwitchCompat swAutoDelete;

  public final SwitchCompat swManualRecord;

  public final SwitchCompat swNotification;

  public final SwitchCompat swPin;

  public final AppTextView tvAudioLocation;

  public final AppTextView tvAudioSource;

  /**
   * Parameters are in alphabetical order of field name, and SettingsContentBindingImpl passes its
   * slots in this same order.
   */
  protected SettingsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioSource, NestedScrollView nestedScrollView, LinearLayout recyclerBin,
      SwitchCompat swAutoDelete, SwitchCompat swManualRecord, SwitchCompat swNotification,
      SwitchCompat swPin, AppTextView tvAudioLocation, AppTextView tvAudioSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSource = audioSource;
    this.nestedScrollView = nestedScrollView;
    this.recyclerBin = recyclerBin;
    this.swAutoDelete = swAutoDelete;
    this.swManualRecord = swManualRecord;
    this.swNotification = swNotification;
    this.swPin = swPin;
    this.tvAudioLocation = tvAudioLocation;
    this.tvAudioSource = tvAudioSource;
  }
}
