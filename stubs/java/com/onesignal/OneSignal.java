// Stand-in for the OneSignal SDK (a push service that can't be had here): it registers nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        /** Whether to fit the notification to the app's settings. */
        public Builder a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        /** Finishes the set-up: nothing is registered. */
        public void a() {
        }
    }
}
