// Stand-in for the AdMob SDK (an ad service that can't be had here): no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
