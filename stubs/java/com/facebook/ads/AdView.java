// Stand-in for the Audience Network SDK (an ad service that can't be had here): no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: a plain, empty view whose load does nothing. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
