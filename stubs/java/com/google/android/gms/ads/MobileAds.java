// Stand-in for the AdMob SDK (an ad service that can't be had here): no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here, whereas the AdMob SDK starts itself up.
     */
    public static void initialize(Context context, String appId) {
    }
}
