/*
 * Robolectric tests of DeviceInfo's static per-key counter maps and its package lookup, reading
 * the maps directly to check each count.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DeviceInfo's counters and package check. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void countersCountFromOneUntilReset() {
        // An unseen key starts from zero, so its first increment reads back as 1.
        DeviceInfo.incrementRequestCount("counted");
        assertEquals(1, (int) DeviceInfo.requestCounts.get("counted"));
        DeviceInfo.incrementRequestCount("counted");
        DeviceInfo.incrementRequestCount("counted");
        assertEquals(3, (int) DeviceInfo.requestCounts.get("counted"));
        DeviceInfo.resetRequestCount("counted");
        // Reset keeps the key at 0 instead of removing it; a removed key would make the unboxing
        // cast throw.
        assertEquals(0, (int) DeviceInfo.requestCounts.get("counted"));

        DeviceInfo.incrementSessionCount("counted");
        DeviceInfo.incrementSessionCount("counted");
        DeviceInfo.incrementErrorCount("counted");
        DeviceInfo.incrementErrorCount("counted");
        DeviceInfo.incrementErrorCount("counted");
        assertEquals(2, (int) DeviceInfo.sessionCounts.get("counted"));
        assertEquals(3, (int) DeviceInfo.errorCounts.get("counted"));
        // resetCounts zeroes the session and error counts but leaves the request count alone: it
        // was reset to 0, so this one increment leaves it at 1.
        DeviceInfo.incrementRequestCount("counted");
        DeviceInfo.resetCounts("counted");
        assertEquals(0, (int) DeviceInfo.sessionCounts.get("counted"));
        assertEquals(0, (int) DeviceInfo.errorCounts.get("counted"));
        assertEquals(1, (int) DeviceInfo.requestCounts.get("counted"));
    }

    @Test
    public void packageCheckFindsOnlyInstalledPackages() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(DeviceInfo.isPackageInstalled(context, context.getPackageName()));
        assertFalse(DeviceInfo.isPackageInstalled(context, "com.example.absent"));
        // An empty package name counts as not installed rather than failing.
        assertFalse(DeviceInfo.isPackageInstalled(context, ""));
    }
}
