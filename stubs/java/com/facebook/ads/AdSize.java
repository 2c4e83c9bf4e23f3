// Stand-in for the Audience Network SDK (an ad service that can't be had here): no ad ever fills.
package com.facebook.ads;

public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();
}
