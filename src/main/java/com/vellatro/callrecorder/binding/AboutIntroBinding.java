/*
 * Holds final references to four views of one layout (a guideline, a title, a description and an
 * image), all set once in the constructor; EmptyIntroBindingImpl is one subclass that fills them.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class AboutIntroBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final AppTextView introDescription;

  public final ImageView introImage;

  public final AppTextView introTitle;

  /**
   * Subclasses pass the views already found and cast, and the first three arguments go unchanged
   * to ViewDataBinding.
   */
  protected AboutIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppTextView introDescription, ImageView introImage,
      AppTextView introTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.introDescription = introDescription;
    this.introImage = introImage;
    this.introTitle = introTitle;
  }
}
