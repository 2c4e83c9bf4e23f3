// Stand-in for the Audience Network SDK (an ad service that can't be had here): no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
