/*
 * Holds the views of an intro screen: an icon, a grant button, two guidelines, and title and
 * description text views. The constructor copies each argument into its final field, so callers
 * must pass the views in the declared order. Title and description share one type, so a swap
 * between them would still compile.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

public abstract class IntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppButton grantButton;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineIcon;

  @NonNull
  public final AppTextView description;

  @NonNull
  public final AppTextView title;

  protected IntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppButton grantButton, Guideline guidelineTop,
      Guideline guidelineIcon, AppTextView description, AppTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.grantButton = grantButton;
    this.guidelineTop = guidelineTop;
    this.guidelineIcon = guidelineIcon;
    this.description = description;
    this.title = title;
  }
}
