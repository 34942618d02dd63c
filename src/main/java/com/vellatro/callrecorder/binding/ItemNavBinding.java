/*
 * Holds a navigation item's views: an icon, a title and its RelativeLayout root, each stored by
 * the constructor. The field named root is set from its own argument, apart from the _root passed
 * to the superclass.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class ItemNavBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppTextView title;

  protected ItemNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, RelativeLayout root, AppTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.root = root;
    this.title = title;
  }
}
