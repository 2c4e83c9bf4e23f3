// Stand-in for the AdMob SDK (an ad service that can't be had here): no ad ever fills.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/** A loaded native ad and its assets; the stand-in never loads one. */
public abstract class UnifiedNativeAd {

    /** Destroys the ad. */
    public abstract void a();

    /** The advertiser. */
    public abstract String b();

    /** The call to action. */
    public abstract String d();

    /** The headline. */
    public abstract String e();

    /** The icon. */
    public abstract Image f();

    /** The star rating. */
    public abstract Double i();

    public abstract VideoController k();

    public abstract static class Image {

        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
