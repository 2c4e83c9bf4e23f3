// Stand-in for the AdMob SDK (an ad service that can't be had here): no ad ever fills.
package com.google.android.gms.ads.formats;

/** A loaded native ad, as the reward list keeps them; none is ever loaded. */
public class j {
}
