/*
 * Holds final references to the toolbar's included content: an image inside a container, and four
 * text views for title, subtitle, date and time. FragmentRecordsBinding exposes an instance of
 * this type as toolbarContent.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class ToolbarContentBinding extends ViewDataBinding {
  public final LinearLayout ivContainer;

  public final AppCompatImageView ivImage;

  public final AppTextView tvTitle;

  public final AppTextView tvSubTitle;

  public final AppTextView tvDate;

  public final AppTextView tvTime;

  /**
   * Parameter order matches the field order, which ToolbarContentBindingImpl follows when passing
   * slots 1 to 6.
   */
  protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivContainer, AppCompatImageView ivImage, AppTextView tvTitle,
      AppTextView tvSubTitle, AppTextView tvDate, AppTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContainer = ivContainer;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }
}
