/*
 * Typed references to one intro page's views, filled by a generated subclass so callers can set
 * texts and click listeners directly.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

/**
 * An intro page with a grant button, a skip button and a note under its description.
 */
public abstract class IntroSkipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppButton grantButton;

  @NonNull
  public final AppButton skipButton;

  /**
   * Guidelines are invisible ConstraintLayout anchors; they are held here for positioning but draw
   * nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineIcon;

  @NonNull
  public final AppTextView description;

  @NonNull
  public final AppTextView descriptionNote;

  @NonNull
  public final AppTextView title;

  /**
   * Views must be passed in this parameter order. A subclass that swaps two AppButton or two
   * AppTextView arguments still compiles, but it wires the wrong view to the field.
   */
  protected IntroSkipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon,
      AppButton grantButton,
      AppButton skipButton,
      Guideline guideline,
      Guideline guidelineIcon,
      AppTextView description,
      AppTextView descriptionNote,
      AppTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.grantButton = grantButton;
    this.skipButton = skipButton;
    this.guideline = guideline;
    this.guidelineIcon = guidelineIcon;
    this.description = description;
    this.descriptionNote = descriptionNote;
    this.title = title;
  }
}
