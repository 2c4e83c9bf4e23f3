/*
 * Thin static wrappers that forward a tag and message, or a throwable, to the platform logger at
 * error or debug level.
 */
package app.device;

/**
 * DeviceInfo's log, written to android.util.Log.
 */
public class Log {

    public static void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /**
     * Logs at error level with an empty message, so the throwable's stack trace carries the
     * content.
     */
    public static void trace(String tag, Throwable throwable) {
        android.util.Log.e(tag, "", throwable);
    }
}
