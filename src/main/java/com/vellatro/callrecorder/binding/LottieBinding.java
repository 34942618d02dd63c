/*
 * Holds an animation screen's views: a LinearLayout container, a LottieAnimationView, an ImageView
 * and a gradient text view. The constructor only stores the views it receives, and each field is
 * marked non-null. Finding the views in the inflated tree is left to a subclass.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.widgets.AppGradientTextView;

public abstract class LottieBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppGradientTextView text;

  protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, LottieAnimationView animation,
      AppGradientTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.animation = animation;
    this.text = text;
  }
}
