/*
 * Builds a JSON snapshot of the device and app for a given app ID and keeps per-app session, error
 * and request counters in static maps. collectDeviceInfo is the main path: it measures the screen
 * through getAdjustedScreenSize, finds an identifier by reflection, then fills the object group by
 * group. Each group has its own try block, so a failure loses only that group's keys. The
 * increment and reset methods change the counters between calls, and collectDeviceInfo reads them
 * and seeds them with 0. The screen, package, network-subtype and address helpers feed values into
 * the snapshot.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringDecoder;
import app.text.LookupDecoder;
import app.util.DeviceUtils;

public class DeviceInfo {
    /**
     * Counters keyed by app ID. These maps are static, so they are shared by every caller in the
     * process and last as long as the class is loaded.
     */
    static HashMap<String, Integer> sessionCounts = new HashMap<String, Integer>();
    static HashMap<String, Integer> errorCounts = new HashMap<String, Integer>();
    static HashMap<String, Integer> requestCounts = new HashMap<String, Integer>();
    /**
     * Written by each collectDeviceInfo call before width and height are derived from it, so it
     * holds the most recent measurement.
     */
    private static int[] screenSize = null;

    public static JSONObject collectDeviceInfo(Context context, String appID) {
        JSONObject deviceInfo = new JSONObject();
        // Obtained up front and used later for the country and operator fields. A failure there is
        // caught in that block.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

        // Prepare height and width
        screenSize = getAdjustedScreenSize(context);

        int width, height;
        // Orders the raw size to match the current orientation. Example: in landscape with a raw
        // size of [1080, 1920], neither test passes, so the else branch gives width 1920 and
        // height 1080. In portrait with [1920, 1080], the swap gives width 1080 and height 1920.
        if (DeviceUtils.getOrientation() == Configuration.ORIENTATION_LANDSCAPE && screenSize[0] > screenSize[1]) {
            width = screenSize[0];
            height = screenSize[1];
        } else {
            if (DeviceUtils.getOrientation() == Configuration.ORIENTATION_PORTRAIT && screenSize[0] < screenSize[1]) {
                width = screenSize[0];
                height = screenSize[1];
            } else {
                width = screenSize[1];
                height = screenSize[0];
            }
        }

        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        String deviceId = "";
        String infoFlag = "";

        try {
            // Identifier via reflection, falling back to the secure settings value
            try {
                // The class and method are resolved by reflection from decoded names. The static
                // method's int result picks the branch: nonzero reads a secure setting, and zero
                // asks the provider for an info object.
                int availability = (Integer) Class.forName(LookupDecoder.decode(""))
                        .getDeclaredMethod(StringDecoder.decode(""), Context.class).invoke(null, context);

                if (availability != 0) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
                } else {
                    Class providerClass = Class.forName(LookupDecoder.decode(""));
                    Method infoLookup = providerClass.getDeclaredMethod(StringDecoder.decode(""), Context.class);
                    Class[] paramTypes = new Class[0];
                    Object info = infoLookup.invoke(null, context);
                    // Both getters take no parameters. The string getter supplies the ID, and the
                    // boolean getter decides whether infoFlag gets a decoded value or stays empty.
                    Method getValue = info.getClass().getMethod(LookupDecoder.decode(""), paramTypes);
                    Method getFlag = info.getClass().getMethod(StringDecoder.decode(""), paramTypes);
                    deviceId = (String) getValue.invoke(info);
                    infoFlag = ((Boolean) getFlag.invoke(info)).booleanValue() ? LookupDecoder.decode("") : "";
                }
            } catch (Exception e) {
                // Any reflection failure, such as a missing class or method or a null info object,
                // falls back to the same secure setting as the nonzero branch.
                deviceId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
                Log.error("", LookupDecoder.decode("") + e.getMessage());
                Log.trace("", e);
            } finally {
                // Runs after the try and after the catch, so a null or empty ID from either path
                // is replaced by a different secure setting.
                if (deviceId == null || deviceId.isEmpty()) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), LookupDecoder.decode(""));
                }
            }

            deviceInfo.put(StringDecoder.decode(""), deviceId);
            deviceInfo.put(LookupDecoder.decode(""), Build.VERSION.RELEASE);
            deviceInfo.put(StringDecoder.decode(""), LookupDecoder.decode(""));
            deviceInfo.put(StringDecoder.decode(""), getLocalIpAddress());

            TimeZone timeZone = TimeZone.getDefault();
            long currentTime = new Date().getTime();
            // Offset in milliseconds from UTC at this instant, so it includes daylight saving when
            // it is in effect. It is stored as a string.
            int timeZoneOffset = timeZone.getOffset(currentTime);
            deviceInfo.put(LookupDecoder.decode(""), "" + timeZoneOffset);

            // Seconds since the epoch, narrowed to int.
            int localTimeUTC = (int) (System.currentTimeMillis() / 1000L);
            deviceInfo.put(StringDecoder.decode(""), "" + localTimeUTC);
            deviceInfo.put(LookupDecoder.decode(""), "" + height);
            deviceInfo.put(StringDecoder.decode(""), "" + width);
        } catch (Exception e) {
            Log.error("", LookupDecoder.decode("") + e.getMessage());
            Log.trace("", e);
        }

        // Either of the two permissions is enough to try the location lookup. Without both, the
        // latitude and longitude keys are left out.
        boolean locationGranted = context.checkCallingOrSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(LookupDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;

        if (locationGranted) {
            try {
                LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
                // Only enabled providers are asked. The loop keeps the cached fix with the
                // smallest accuracy radius, and on a tie the earlier provider wins. No new fix is
                // requested.
                List<String> providers = locationManager.getProviders(true);
                Location bestLocation = null;
                Iterator<String> providerIterator = providers.iterator();
                while (providerIterator.hasNext()) {
                    String provider = providerIterator.next();
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy())) {
                        Log.debug("", LookupDecoder.decode("") + provider + StringDecoder.decode("") + location.getLatitude() + LookupDecoder.decode("") + location.getLongitude());
                        bestLocation = location;
                    }
                }
                // Latitude and longitude are written only when at least one provider had a cached
                // fix.
                if (bestLocation != null) {
                    String longitude = String.valueOf(bestLocation.getLongitude());
                    String latitude = String.valueOf(bestLocation.getLatitude());
                    deviceInfo.put(StringDecoder.decode(""), latitude);
                    deviceInfo.put(LookupDecoder.decode(""), longitude);
                }
            } catch (Exception e) {
                Log.error("", StringDecoder.decode("") + e.getMessage());
                Log.trace("", e);
            }
        }

        try {
            Log.debug("", LookupDecoder.decode(""));
            deviceInfo.put(StringDecoder.decode(""), telephonyManager.getNetworkCountryIso());
            deviceInfo.put(LookupDecoder.decode(""), telephonyManager.getNetworkOperator());
            deviceInfo.put(StringDecoder.decode(""), telephonyManager.getNetworkOperatorName());
        } catch (Exception e) {
            Log.error("", LookupDecoder.decode("") + e.getMessage());
            Log.trace("", e);
        }

        try {
            // Both keys are written with empty values, so they appear in the result.
            deviceInfo.put(StringDecoder.decode(""), "");
            deviceInfo.put(LookupDecoder.decode(""), "");
        } catch (Exception e) {
            Log.error("", StringDecoder.decode("") + e.getMessage());
        }

        try {
            deviceInfo.put(LookupDecoder.decode(""), Build.MANUFACTURER);
            deviceInfo.put(StringDecoder.decode(""), Build.MODEL);
        } catch (Exception e) {
            Log.error("", LookupDecoder.decode("") + e.getMessage());
        }

        String networkType = "";
        String carrier = "";

        // Network state is read only with the permission. Without it the carrier key is not
        // written, but networkType is still written later as an empty string.
        if (context.checkCallingOrSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            try {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(LookupDecoder.decode(""));
                NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                NetworkInfo.State mobileState = null;
                NetworkInfo.State wifiState = null;
                if (mobile != null) {
                    mobileState = mobile.getState();
                }
                if (wifi != null) {
                    wifiState = wifi.getState();
                }

                // Wi-Fi takes priority. If it is connected or connecting, mobile is ignored and
                // networkType stays empty. The subtype is read only on the mobile branch. If
                // neither is active, carrier stays empty but is still written.
                if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                    carrier = StringDecoder.decode("");
                    networkType = "";
                } else if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
                    carrier = LookupDecoder.decode("");
                    networkType = getNetworkType(mobile);
                }

                deviceInfo.put(StringDecoder.decode(""), carrier);
            } catch (Exception e) {
                Log.error("", LookupDecoder.decode("") + e.getMessage());
            }
        }

        try {
            // The package info is fetched twice, once for the version name and once for the code.
            // A lookup failure drops both keys with no log.
            deviceInfo.put(StringDecoder.decode(""), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            deviceInfo.put(LookupDecoder.decode(""), "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
        }

        try {
            // Reads a string from a private preferences file and falls back to an empty string
            // when it is absent.
            SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            deviceInfo.put(LookupDecoder.decode(""), sharedPreferences.getString(StringDecoder.decode(""), ""));
        } catch (Exception e) {
        }

        try {
            deviceInfo.put(LookupDecoder.decode(""), context.getPackageName());
        } catch (Exception e) {
        }

        try {
            deviceInfo.put(StringDecoder.decode(""), Locale.getDefault().toString());
        } catch (Exception e) {
        }

        try {
            // Holds the decoded flag value when the reflected boolean was true, and an empty
            // string otherwise.
            deviceInfo.put(LookupDecoder.decode(""), infoFlag);
        } catch (JSONException e1) {
        }

        try {
            deviceInfo.put(StringDecoder.decode(""), networkType);
        } catch (JSONException e1) {
        }

        try {
            deviceInfo.put(LookupDecoder.decode(""), DeviceUtils.getDeviceMetric());
        } catch (Exception e) {
        }

        try {
            deviceInfo.put(StringDecoder.decode(""), DeviceUtils.getSystemMetric());
        } catch (Exception e) {
        }

        try {
            deviceInfo.put(LookupDecoder.decode(""), DeviceUtils.getRuntimeMetric());
        } catch (Exception e) {
        }

        try {
            // Stores a decoded value if either of the two named packages is installed, and an
            // empty string otherwise.
            deviceInfo.put(StringDecoder.decode(""), isAnyPackageInstalled(context) ? LookupDecoder.decode("") : "");
        } catch (Exception e) {
        }

        try {
            deviceInfo.put(StringDecoder.decode(""), Build.FINGERPRINT);
            deviceInfo.put(LookupDecoder.decode(""), Build.SERIAL);
            deviceInfo.put(StringDecoder.decode(""), System.getProperty(LookupDecoder.decode("")));

            // Counters are reported only for a non-empty app ID. Missing entries are seeded with 0
            // first, so the output shows "0" rather than "null".
            if (!"".equals(appID)) {
                if (errorCounts.get(appID) == null) {
                    errorCounts.put(appID, 0);
                }

                if (sessionCounts.get(appID) == null) {
                    sessionCounts.put(appID, 0);
                }

                if (requestCounts.get(appID) == null) {
                    requestCounts.put(appID, 0);
                }

                deviceInfo.put(StringDecoder.decode(""), "" + errorCounts.get(appID));
                deviceInfo.put(LookupDecoder.decode(""), "" + sessionCounts.get(appID));
                deviceInfo.put(StringDecoder.decode(""), "" + requestCounts.get(appID));
            }
        } catch (Exception e) {
        }

        try {
            deviceInfo.put(LookupDecoder.decode(""), String.valueOf(getScreenBrightness(context)));

            AudioManager audio = (AudioManager) context.getSystemService(StringDecoder.decode(""));
            // Volume becomes a fraction rounded to two decimals. Example: current 7 and max 15
            // gives 700/15 = 46.67, which rounds to 47, giving 0.47.
            double currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            double maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            double audioVolume = Math.round(currentVolume * 100.0D / maxVolume) / 100.0D;
            deviceInfo.put(LookupDecoder.decode(""), String.valueOf(audioVolume));

            // A null receiver returns the current sticky broadcast for the filter without
            // registering anything.
            Intent intent = context.registerReceiver(null, new IntentFilter(StringDecoder.decode("")));
            int status = intent.getIntExtra(LookupDecoder.decode(""), -1);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            double level = intent.getIntExtra(StringDecoder.decode(""), -1);
            float scale = intent.getIntExtra(LookupDecoder.decode(""), -1);
            // level is a double, so the division is done in floating point. Example: level 45 and
            // scale 100 gives 4500/100 = 45, which becomes 0.45.
            double batteryLevel = Math.round(level * 100.0D / scale) / 100.0D;

            deviceInfo.put(StringDecoder.decode(""), "" + ((isCharging) ? 1 : 0));
            deviceInfo.put(LookupDecoder.decode(""), String.valueOf(batteryLevel));

            String propertyValue = "";

            // The property is read only on API 14 and above and only when the first decoded key is
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && System.getProperty(StringDecoder.decode("")) != null) {
                propertyValue = System.getProperty(LookupDecoder.decode(""));
            }

            deviceInfo.put(StringDecoder.decode(""), propertyValue);
            // Stored as the int 1 or 0, unlike most other fields here, which are strings.
            deviceInfo.put(LookupDecoder.decode(""), existsInEnvDirectories() ? 1 : 0);
        } catch (Exception e) {
        }

        Log.debug("", StringDecoder.decode("") + deviceInfo.toString());
        return deviceInfo;
    }

    /**
     * A missing ID starts at 1, and an existing one is incremented.
     */
    public static void incrementRequestCount(String id) {
        if (requestCounts.get(id) == null) {
            requestCounts.put(id, 1);
        } else {
            requestCounts.put(id, requestCounts.get(id) + 1);
        }
    }

    /**
     * Same pattern as the request counter: a missing ID starts at 1.
     */
    public static void incrementErrorCount(String id) {
        if (errorCounts.get(id) == null) {
            errorCounts.put(id, 1);
        } else {
            errorCounts.put(id, errorCounts.get(id) + 1);
        }
    }

    private static double getScreenBrightness(Context context) {
        try {
            // Reads an integer system setting and scales it by 255 to a two-decimal fraction.
            // Example: 128 gives 0.50196, which rounds to 50, giving 0.5. A missing setting or any
            // other failure returns 0.0.
            double brightness = Settings.System.getInt(context.getContentResolver(), StringDecoder.decode(""));
            double brightnessLevel = brightness / 255.0D;
            return Math.round(brightnessLevel * 100.0D) / 100.0D;
        } catch (Exception e) {
        }

        return 0.0D;
    }

    private static boolean isAnyPackageInstalled(Context context) {
        String firstPackage = LookupDecoder.decode("");
        String secondPackage = StringDecoder.decode("");
        return isPackageInstalled(context, firstPackage) || isPackageInstalled(context, secondPackage);
    }

    /**
     * Resets only the request counter. resetCounts leaves this one alone.
     */
    public static void resetRequestCount(String id) {
        requestCounts.put(id, 0);
    }

    public static void incrementSessionCount(String id) {
        if (sessionCounts.get(id) == null) {
            sessionCounts.put(id, 1);
        } else {
            sessionCounts.put(id, sessionCounts.get(id) + 1);
        }
    }

    /**
     * Zeroes the session and error counters for the ID but not the request counter.
     */
    public static void resetCounts(String appId) {
        sessionCounts.put(appId, 0);
        errorCounts.put(appId, 0);
    }

    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits of the screen layout and accepts large or any larger class.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Only large screens get an inset. It is the larger of the two dimension resources, and a
     * missing resource counts as 0.
     */
    public static int getScreenInset(Context context) {
        if (isLargeScreen(context)) {
            int horizontalInset = getDimensionPixelSize(context, 1);
            int verticalInset = getDimensionPixelSize(context, 2);
            return horizontalInset >= verticalInset ? horizontalInset : verticalInset;
        }
        return 0;
    }

    /**
     * The inset is subtracted from the width only. Example: a 1600x2560 display with a 96 px inset
     * gives [1504, 2560].
     */
    public static int[] getAdjustedScreenSize(Context context) {
        int screenInset = getScreenInset(context);
        if (screenInset > 0) {
            int[] size = getScreenSize(context);
            int width = size[0] - screenInset;
            int height = size[1];
            return new int[] { width, height };
        }
        return getScreenSize(context);
    }

    /**
     * Returns {width, height} in pixels from the default display's metrics.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(LookupDecoder.decode(""))).getDefaultDisplay().getMetrics(metrics);
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }

    public static int getDimensionPixelSize(Context context, int resourceType) {
        Resources res = context.getResources();
        // A resourceType of 1 selects the first decoded name, and any other value selects the
        // second.
        String resourceName = (resourceType == 1) ?
                StringDecoder.decode("") :
                LookupDecoder.decode("");
        int resourceId = res.getIdentifier(resourceName, StringDecoder.decode(""), LookupDecoder.decode(""));
        // getIdentifier returns 0 when no matching resource exists, which is mapped to 0 pixels.
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Null or empty names count as not installed without asking the package manager.
            if (packageName == null || "".equals(packageName)) {
                return false;
            }
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // Reaching the next statement means it is present.
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.debug("",
                    StringDecoder.decode("") + packageName + LookupDecoder.decode(""));
            return false;
        }
        Log.debug("",
                StringDecoder.decode("") + packageName + LookupDecoder.decode(""));
        return true;
    }

    private static boolean existsInEnvDirectories() {
        // Splits an environment variable into directories and returns true on the first directory
        // that contains the named file.
        for (String pathDir : System.getenv(LookupDecoder.decode("")).split(StringDecoder.decode(""))) {
            if (new File(pathDir, LookupDecoder.decode("")).exists()) {
                return true;
            }
        }
        return false;
    }

    private static String getNetworkType(NetworkInfo info) {
        // Maps the mobile subtype into one of three decoded labels. Subtypes not listed fall
        // through to an empty string.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return StringDecoder.decode("");
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return LookupDecoder.decode("");
            case TelephonyManager.NETWORK_TYPE_LTE:
                return StringDecoder.decode("");
        }
        return "";
    }

    private static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback address in enumeration order across all interfaces.
            // It may be IPv4 or IPv6 and is not checked for reachability. It returns null if none
            // is found or enumeration fails.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                        return inetAddress.getHostAddress();
                }
            }
        } catch (SocketException ex) {
            Log.trace("", ex);
        }
        return null;
    }
}
