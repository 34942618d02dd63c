/*
 * Holds final references to six views of one layout, among them an icon, a grant button, two
 * guidelines, a title and a description; PermissionBindingImpl fills them from its bindings array
 * and adds nothing else.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

public abstract class AccessibilityIntroBinding extends ViewDataBinding {
  public final AppCompatImageView appIcon;

  /**
   * Neither this class nor PermissionBindingImpl sets a listener on btGrant, so any click handling
   * is attached by whoever holds the binding.
   */
  public final AppButton btGrant;

  public final Guideline guideline;

  public final Guideline guidelineIcon;

  public final AppTextView introDescription;

  public final AppTextView introTitle;

  protected AccessibilityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon, AppButton btGrant, Guideline guideline, Guideline guidelineIcon,
      AppTextView introDescription, AppTextView introTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.btGrant = btGrant;
    this.guideline = guideline;
    this.guidelineIcon = guidelineIcon;
    this.introDescription = introDescription;
    this.introTitle = introTitle;
  }
}
