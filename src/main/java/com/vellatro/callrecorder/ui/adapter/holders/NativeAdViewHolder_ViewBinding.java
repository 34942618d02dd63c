/*
 * Binds and releases the single ad view field of a NativeAdViewHolder. The constructor requires
 * R.id.nativeAdView in source to be a UnifiedNativeAdView, and unbind nulls the field and throws
 * if it is called twice.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vellatro.callrecorder.oneplus.R;

public class NativeAdViewHolder_ViewBinding implements Unbinder {
  private NativeAdViewHolder target;
  
  public NativeAdViewHolder_ViewBinding(NativeAdViewHolder target, View source) {
    this.target = target;
    target.nativeAdView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeAdView'", UnifiedNativeAdView.class);
  }
  
  @Override
  public void unbind() {
    NativeAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.nativeAdView = null;
  }
}
