// Stand-in for the AdMob SDK (an ad service that can't be had here): no ad ever fills.
package com.google.android.gms.ads;

/** The callbacks of an ad load; the stand-in only ever calls onAdFailedToLoad. */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
