/*
 * Stateless static readers of screen, OS and heap figures, each a single platform call with no
 * caching.
 */
package app.util;

import android.content.res.Resources;
import android.os.Build;

/**
 * Plain readings of the device, the system and the runtime for DeviceInfo.
 */
public class DeviceUtils {

    /**
     * Reads the system-wide Resources, not an activity's, so it gives the default configuration's
     * orientation constant rather than any per-activity override.
     */
    public static int getOrientation() {
        return Resources.getSystem().getConfiguration().orientation;
    }

    /** The screen's density in dots per inch. */
    public static int getDeviceMetric() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /** The system's API level. */
    public static int getSystemMetric() {
        return Build.VERSION.SDK_INT;
    }

    /** The most memory that the runtime will use, in bytes. */
    public static long getRuntimeMetric() {
        return Runtime.getRuntime().maxMemory();
    }
}
