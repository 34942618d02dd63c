/*
 * Holds a permission screen's views: a title, a description, a grant button, a guideline, and four
 * icons with four state images for network, storage or write, microphone or record audio, and call
 * log. The constructor copies each argument into its final field and does nothing else. Eight
 * parameters are image views (four ImageView and four AppCompatImageView), so passing them in the
 * wrong order still compiles.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

public abstract class PermissionGrantBinding extends ViewDataBinding {
  @NonNull
  public final AppButton grantButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView callLogsState;

  @NonNull
  public final ImageView networkState;

  @NonNull
  public final ImageView recordAudioState;

  @NonNull
  public final ImageView writeState;

  @NonNull
  public final AppTextView description;

  @NonNull
  public final AppTextView title;

  @NonNull
  public final AppCompatImageView callLogIcon;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatImageView networkIcon;

  @NonNull
  public final AppCompatImageView storageIcon;

  /**
   * The order is grant button, guideline, the four state images, description, title, then the four
   * icons.
   */
  protected PermissionGrantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton grantButton, Guideline guideline, ImageView callLogsState, ImageView networkState,
      ImageView recordAudioState, ImageView writeState, AppTextView description, AppTextView title,
      AppCompatImageView callLogIcon, AppCompatImageView micIcon, AppCompatImageView networkIcon,
      AppCompatImageView storageIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grantButton = grantButton;
    this.guideline = guideline;
    this.callLogsState = callLogsState;
    this.networkState = networkState;
    this.recordAudioState = recordAudioState;
    this.writeState = writeState;
    this.description = description;
    this.title = title;
    this.callLogIcon = callLogIcon;
    this.micIcon = micIcon;
    this.networkIcon = networkIcon;
    this.storageIcon = storageIcon;
  }
}
