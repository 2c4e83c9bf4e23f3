/*
 * Launches the app the way the launcher does, through the manifest's launch intent, and prints
 * each screen it reaches. It waits for the splash to store its ad ids, moves the clock past the
 * splash delay, opens the home the splash started and prints the menu rows. It asserts nothing and
 * creates no Api, so it uses whatever address the app already reads.
 */
package com.alvotro.master.news.freespins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.map.layouts.cocapp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command's run (start.sh, not part of the tests): launches the app as Android does,
 * through the manifest's launcher activity, against the API that start.sh serves from stubs/, and
 * prints the home screen it reaches and the buttons it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the component class from the intent by name; asSubclass throws if that class is
        // not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Screen: " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The "inter" preference is stored once the splash has parsed the API reply, so its
        // presence means the document has been read.
        Api.waitUntil(() -> prefs.contains("inter"));
        System.out.println("API: " + prefs.getString("decrypt", ""));
        // Five seconds of looper time let the splash's delayed routing run and start the home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Activity home = launch(shadowOf(splash).getNextStartedActivity());
        // findViewById returns null when the id is absent from the layout, so the list id in use
        // shows whether this is the Leadbolt home.
        int listId = home.findViewById(R.id.recyclebutton) != null ? R.id.recyclebutton : R.id.recyclebuttonleadbolt;
        for (View row : Api.rows(home, listId)) {
            System.out.println("  [" + ((TextView) row).getText() + "]");
        }
    }
}
