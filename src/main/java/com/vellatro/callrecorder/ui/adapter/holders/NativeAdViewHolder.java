/*
 * Shows a Google Mobile Ads unified native ad inside a list row. The constructor tells the
 * UnifiedNativeAdView which child views hold the media, headline, body, call to action and icon.
 * bindAd writes the ad's assets into those views and then hands the ad to the view. setAdVisible
 * shows or collapses the whole ad.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.recycler.base.BaseViewHolder;

public class NativeAdViewHolder extends BaseViewHolder<Object> {
  @BindView(R.id.nativeAdView)
  UnifiedNativeAdView nativeAdView;
  
  public NativeAdViewHolder(View itemView) {
    super(itemView);

    // nativeAdView is used right after super returns, so the @BindView field must already be bound
    // by then.
    nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
  }
  
  /**
   * The casts below require the layout to use a TextView for the headline and body and a Button
   * for the call to action.
   */
  public void bindAd(UnifiedNativeAd unifiedNativeAd) {
    // Set other ad assets.
    ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
    ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
    ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

    // The icon may be missing, so check before trying to display it.
    NativeAd.Image icon = unifiedNativeAd.getIcon();

    // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when an ad has
    // no icon.
    if (icon == null) {
      nativeAdView.getIconView().setVisibility(View.INVISIBLE);
    } else {
      ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
      nativeAdView.getIconView().setVisibility(View.VISIBLE);
    }

    // This method tells the Google Mobile Ads SDK that you have finished populating your
    // native ad view with this native ad.
    nativeAdView.setNativeAd(unifiedNativeAd);
  }
  
  public void setAdVisible(boolean visible){
    if (visible){
      nativeAdView.setVisibility(View.VISIBLE);
    } else {
      // GONE takes the ad out of layout, so a hidden ad uses no room in the list.
      nativeAdView.setVisibility(View.GONE);
    }
  }
}
