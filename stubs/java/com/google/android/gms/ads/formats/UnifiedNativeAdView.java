// Stand-in for the AdMob SDK (an ad service that can't be had here): no ad ever fills.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The view that holds a native ad's asset views. */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View callToActionView;
    private View iconView;
    private View starRatingView;
    private View advertiserView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    /**
     * Does nothing here, whereas the AdMob SDK binds the ad to this view to track its clicks and
     * impressions.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
