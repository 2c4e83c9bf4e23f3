/*
 * Runs the splash against served documents. It checks that the API address and ad ids land in the
 * default preferences, that the network named in the ads opens its matching home while an unknown
 * name keeps the splash open, and that a failed first request is followed by a second request that
 * routes.
 */
package com.alvotro.master.news.freespins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash stores the API address and the ad ids, then opens the network's home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The default preferences, where the app reads "decrypt" and the splash writes the ad ids.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Starts the splash on a document that names the network, until its 5 s are up. */
    private SplashActivity splash() throws InterruptedException {
        // Clearing first keeps an "inter" value from an earlier run from ending the wait before
        // this document has been read.
        prefs.edit().clear().commit();
        SplashActivity splash = Api.open(SplashActivity.class);
        Api.waitUntil(() -> prefs.contains("inter"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    @Test
    public void splashOpensTheHomeOfTheConfiguredNetwork() throws Exception {
        String[] networks = {"admob", "fbads", "leadbolt"};
        // Parallel to networks: index i pairs a network name with its expected home.
        Class<?>[] homes = {PrimaryActivity.class, PrimaryActivityFbAds.class, PrimaryActivityLeadboltAds.class};
        for (int i = 0; i < networks.length; i++) {
            try (Api api = new Api(Api.document(networks[i]))) {
                SplashActivity splash = splash();
                assertEquals(api.url, prefs.getString("decrypt", null));
                assertEquals("b1", prefs.getString("banner", null));
                assertEquals("i1", prefs.getString("inter", null));
                assertEquals("l1", prefs.getString("apileadbolt", null));
                // The document's reward key is stored under "rewardid", unlike the other ids,
                // which keep their names.
                assertEquals("r1", prefs.getString("rewardid", null));
                assertEquals("v1", prefs.getString("videobanner", null));
                assertEquals(homes[i].getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
                assertTrue(splash.isFinishing());
            }
        }
    }

    @Test
    public void splashStaysWhenTheAdsNameNoKnownNetwork() throws Exception {
        // "other" matches no known network, so the splash starts nothing and stays open.
        try (Api api = new Api(Api.document("other"))) {
            SplashActivity splash = splash();
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
        }
    }

    @Test
    public void splashAsksAgainAfterAFailedRequestAndRoutesOnceItAnswers() throws Exception {
        try (Api api = new Api(Api.document("fbads"))) {
            // The first request answers 500, so the splash must send a new request that gets the
            // document.
            api.failing.set(1);
            prefs.edit().clear().commit();
            SplashActivity splash = Api.open(SplashActivity.class);
            // At most 300 rounds of 10 ms sleep plus 100 ms of looper time, about 30 s on the
            // looper clock, ending as soon as the splash finishes.
            for (int i = 0; i < 300 && !splash.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Two responses: the failed one and the retry that succeeded.
            assertEquals(2, api.served.get());
            assertEquals(PrimaryActivityFbAds.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
