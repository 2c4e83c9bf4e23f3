/*
 * Test fixture that serves one JSON document at /api.json from an HttpServer on the loopback
 * interface, and points the app at it through a system property and the "decrypt" preference
 * before a screen opens. The static helpers drive Robolectric's main looper in real time so
 * Volley's background replies can arrive, then read lists, started intents and dialogs. Use it in
 * try-with-resources so close() stops the server between tests.
 */
package com.alvotro.master.news.freespins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The API on a local server for one test, set where the app reads it (the "maksekure.api" setting
 * of libMakSekure and the "decrypt" preference), and the user's view of the screens.
 */
class Api implements Closeable {
    private final HttpServer server;
    /**
     * Counts finished responses, the failed ones included; it rises only after the exchange
     * closes, so a waiter sees it after the body has gone out.
     */
    final AtomicInteger served = new AtomicInteger();
    /** How many of the next requests fail (answer 500). */
    final AtomicInteger failing = new AtomicInteger();
    final String url;

    Api(String document) throws IOException {
        // Port 0 lets the system choose a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        byte[] body = document.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        server.createContext("/api.json", exchange -> {
            // Decrements but never below zero and tests the old value: with failing set to 1, the
            // first request gets 500 and every later one 200. The same body is sent either way.
            boolean fail = failing.getAndUpdate(n -> Math.max(0, n - 1)) > 0;
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served.incrementAndGet();
        });
        server.start();
        url = base + "/api.json";
        // Committed synchronously, so the preference is already on disk before the screen being
        // tested reads it.
        System.setProperty("maksekure.api", url);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("decrypt", url).commit();
    }

    /** A document whose ads, buttons and rows all name the network. */
    static String document(String network) {
        // Written with single quotes for readability, then turned into JSON by swapping in double
        // quotes; {base} is left for the constructor to fill.
        return ("{'ads':[{'banner':'b1','inter':'i1','apileadbolt':'l1','reward':'r1','videobanner':'v1','adnetwork':'NETWORK'}],"
                + "'button':[{'textbutton':'Spins','buttonid':'spin','buttonurl':'','adnetwork':'NETWORK'},"
                + "{'textbutton':'News','buttonid':'news','buttonurl':'{base}/news','adnetwork':'NETWORK'}],"
                + "'data':[{'title':'25 Spins','imgurl':'{base}/1.png','date':'1 Dec','codeurl':'{base}/code1'},"
                + "{'title':'50 Coins','imgurl':'{base}/2.png','date':'2 Dec','codeurl':'{base}/code2'}]}")
                .replace('\'', '"').replace("NETWORK", network);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper, without moving its clock, until done holds (Volley answers). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep, about five seconds of real time; the sleep lets
        // Volley's threads post replies, and idle() runs them without moving the looper clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold once the rounds run out.
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper for a while after the document was served, where nothing shows it. */
    void settle() throws InterruptedException {
        waitUntil(() -> served.get() > 0);
        // About 300 ms of extra rounds after the first response, so a reply that changes nothing
        // visible has still been handled before the caller asserts.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The rows a screen's list shows once its document is in, as its own frames lay it out. */
    static List<View> rows(Activity screen, int listId) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null);
        // Advances the clock 20 ms at a time, up to 25 times, so layout frames run until as many
        // children exist as the adapter has items; a list that never fills returns fewer rows.
        for (int i = 0; i < 25 && list.getChildCount() < list.getAdapter().getItemCount(); i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Opens the screen that from started, which must be expected. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent off the activity's started queue, so each call consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** No "Connecting"/"Wait" dialog is left showing. */
    static void assertNoDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked; an earlier one still showing would pass.
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
