// Stand-in for the Audience Network SDK (an ad service that can't be had here): no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads: loadAd answers onError on the main looper, after the call,
 * to the listener set by then.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    /**
     * Does nothing here, whereas the Audience Network SDK shows a loaded ad full screen.
     */
    public void show() {
    }

    public void destroy() {
    }
}
