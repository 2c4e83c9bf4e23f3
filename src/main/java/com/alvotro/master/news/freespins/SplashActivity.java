/*
 * Two paths on the main thread share the adNetwork field: fetchAds sets it from the server reply,
 * and a delayed runnable reads it to choose the next screen. The editor is cleared and given the
 * "decrypt" URL in onCreate, but these changes reach storage only at the first commit inside the
 * reply loop, so an empty "ads" array or a parse failure before that commit stores nothing. A
 * network error queues a new request five seconds later for as long as the screen is open.
 */
package com.alvotro.master.news.freespins;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.map.layouts.cocapp.R;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen. It stores the API URL and the ad settings from the server in default preferences.
 * After 5 s, or once they arrive if later, it routes to the home screen for "adnetwork".
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * One editor is shared by onCreate and the reply callback, so the "decrypt" value put in
     * onCreate is saved by the callback's commit.
     */
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private RequestQueue requestQueue;
    Activity activity;
    private LoadMakSekure loader;
    String adNetwork, apiUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // On commit, clear() is applied before the puts whatever the call order, so only keys
        // written through this editor are left.
        prefsEditor.clear();

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.a();

        loader = new LoadMakSekure(activity);
        apiUrl = loader.MitAdsService();
        // Pending until the first commit in fetchAds; the reward screens read it back as their API
        // URL.
        prefsEditor.putString("decrypt", apiUrl);
        requestQueue = Volley.newRequestQueue(this);
        fetchAds();

        // After five seconds, opens the home screen for the ad network sent by the server
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // adNetwork is set only by the response. Until it has arrived this checks again
                // every second while the screen is open; if it names another network, this screen
                // stays open.
                if ("admob".equals(adNetwork)) {
                    Intent intent = new Intent(SplashActivity.this, PrimaryActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("fbads".equals(adNetwork)) {
                    Intent intent = new Intent(SplashActivity.this, PrimaryActivityFbAds.class);
                    startActivity(intent);
                    finish();
                } else if ("leadbolt".equals(adNetwork)) {
                    Intent intent = new Intent(SplashActivity.this, PrimaryActivityLeadboltAds.class);
                    startActivity(intent);
                    finish();
                } else if (adNetwork == null && !isFinishing()) {
                    // Reposts the same runnable, so a reply at 6.4 s is acted on at the 7 s check
                    // (first check 5 s, then 6 s, 7 s).
                    new Handler().postDelayed(this, 1000);
                }
            }
        }, 5000);
    }


    private void fetchAds() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, apiUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Every entry writes the same keys and adNetwork, so with two entries the
                    // second one's values are stored and decide the route.
                    JSONArray dataArray = response.getJSONArray("ads");

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        String bannerId = dataObject.getString("banner");
                        String interstitialId = dataObject.getString("inter");
                        String leadboltApiKey = dataObject.getString("apileadbolt");
                        String rewardId = dataObject.getString("reward");
                        String videoBannerId = dataObject.getString("videobanner");
                        // Set only after the five other fields have parsed, so a missing field
                        // leaves adNetwork unchanged.
                        adNetwork = dataObject.getString("adnetwork");

                        prefsEditor.putString("inter", interstitialId);
                        prefsEditor.putString("banner", bannerId);
                        prefsEditor.putString("apileadbolt", leadboltApiKey);
                        prefsEditor.putString("rewardid", rewardId);
                        prefsEditor.putString("videobanner", videoBannerId);
                        // commit writes synchronously, and the routing runnable also runs on the
                        // main thread, so it never sees adNetwork before these values are stored
                        // for the next screen.
                        prefsEditor.commit();

                    }

                } catch (JSONException e) {
                    // A parse failure is not retried; if adNetwork is still null, the routing
                    // check keeps polling every second.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Asks again after five seconds while the screen is open; the routing above waits
                // for the answer.
                if (!isFinishing()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Repeats the same request with the same URL, and the reply is handled
                            // by the same listener as the first attempt.
                            fetchAds();
                        }
                    }, 5000);
                }
            }
        });

        requestQueue.add(jsonObjectRequest);

    }


}
