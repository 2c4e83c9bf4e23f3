// Stand-in for the Leadbolt SDK (an ad service that can't be had here): no ad ever fills.
package d.c.a.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.c.a.c.c_2;

/**
 * The ad module. Caching a placement answers, on the main looper after the call, that it failed;
 * no placement is ever ready, and showing one does nothing.
 */
public class a_2 {
    private static c_2 listener;

    /** Sets the listener that the module reports to. */
    public static void a(c_2 moduleListener) {
        listener = moduleListener;
    }

    /** Starts the module with the app's key. */
    public static void a(Context context, String apiKey, boolean useLocation) {
    }

    /** Caches a placement: the answer is always "no ad". */
    public static void c(Context context, final String placement) {
        final c_2 current = listener;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.a(placement, "No ad available", true);
            }
        });
    }

    /** Whether a placement is cached and ready: never. */
    public static boolean a(String placement) {
        return false;
    }

    /** Shows a cached placement: there is none. */
    public static void b(Context context, String placement) {
    }
}
