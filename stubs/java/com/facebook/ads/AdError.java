// Stand-in for the Audience Network SDK (an ad service that can't be had here): no ad ever fills.
package com.facebook.ads;

/** Why a load failed: the stand-in has only "no fill". */
public class AdError {
}
