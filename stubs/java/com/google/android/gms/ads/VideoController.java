// Stand-in for the AdMob SDK (an ad service that can't be had here): no ad ever fills.
package com.google.android.gms.ads;

/** The video of a native ad; with no ad there is no video. */
public class VideoController {

    /** Whether the ad has a video: never. */
    public boolean b() {
        return false;
    }

    public void a() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void a() {
        }
    }
}
