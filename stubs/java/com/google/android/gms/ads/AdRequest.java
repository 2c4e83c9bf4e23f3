// Stand-in for the AdMob SDK (an ad service that can't be had here): no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest a() {
            return new AdRequest();
        }

        public AdRequest build() {
            return a();
        }
    }
}
