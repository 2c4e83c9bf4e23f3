/*
 * Fetches reward rows into items with Volley and, at the same time, loads two interstitials that
 * use the same placement id from preferences. The progress dialog is closed by the first
 * interstitial's load or error callback, not by the fetch, and a successful load shows that
 * interstitial one second later. A tap on a row's Apply button opens AgreeActivityFbAds at once
 * with the row's code, title and date, and Back explicitly opens PrimaryActivityFbAds.
 */
package com.alvotro.master.news.freespins;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.map.layouts.cocapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardRecyclerActivityFbAds extends AppCompatActivity implements OnItemClickListener {
    private InterstitialAd interstitialAd, secondAd;
    private RecyclerView recyclerView;
    private RewardAdapter adapter;
    private SharedPreferences prefs;
    private ArrayList<RewardItem> items;
    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;
    /**
     * code, amount and type are set in onItemClick and sent as the three extras of
     * AgreeActivityFbAds.
     */
    String apiUrl, interstitialId, code, amount, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        apiUrl = prefs.getString("decrypt", "");
        setContentView(R.layout.activity_reward_recycler_fb_ads);
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        // The request only queues here; Volley delivers the reply on the main thread after
        // onCreate has returned, so the reply never runs before the dialog and ads below are set
        // up.
        fetchRewards();
        interstitialId = prefs.getString("inter", "");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting Spins and coins!!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        interstitialAd = new InterstitialAd(this, interstitialId);
        interstitialAd.loadAd();
        // In this class secondAd is loaded and destroyed but never shown and has no listener.
        secondAd = new InterstitialAd(this, interstitialId);
        secondAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A load error also ends the wait, so the list can be used when no ad is
                // available.
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The dialog closes as soon as the ad is ready, before the one-second delay.
                progressDialog.dismiss();
                // Shows the interstitial one second after it has loaded
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.show();
                    }
                }, 1000);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    private void fetchRewards() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, apiUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray dataArray = response.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        String title = dataObject.getString("title");
                        String imgUrl = dataObject.getString("imgurl");
                        String date = dataObject.getString("date");
                        String codeUrl = dataObject.getString("codeurl");

                        // RewardItem takes image URL, code URL, title and date, so the arguments
                        // are reordered from the order they are read in.
                        items.add(new RewardItem(imgUrl, codeUrl, title, date));
                    }

                    // Now you have the data in the 'items' ArrayList
                    // Populate your RecyclerView with this data
                    adapter = new RewardAdapter(RewardRecyclerActivityFbAds.this, items, RewardRecyclerActivityFbAds.this);
                    // The adapter shares items with this activity, so the position it reports
                    // indexes the same row in onItemClick.
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    // Rows parsed before a missing field stay in items, but no adapter is
                    // attached, so nothing is shown.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only log; the dialog is not touched here and still depends on the ad
                // callbacks.
                error.printStackTrace();
            }
        });

        requestQueue.add(jsonObjectRequest);

    }

    @Override
    public void onBackPressed() {
        // Back starts PrimaryActivityFbAds explicitly and finishes this screen instead of only
        // returning to the previous one.
        startActivity(new Intent(RewardRecyclerActivityFbAds.this, PrimaryActivityFbAds.class));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            // Both interstitials are destroyed so the ad SDK lets go of them before the activity
            // goes away.
            interstitialAd.destroy();
        }
        secondAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // The code URL is passed as read, while amount and type are trimmed; example: date " daily
        // " becomes type "daily".
        code = items.get(position).getCodeUrl();
        amount = items.get(position).getTitle().trim();
        type = items.get(position).getDate().trim();
        Intent intent = new Intent(RewardRecyclerActivityFbAds.this, AgreeActivityFbAds.class);
        intent.putExtra("code", code);
        intent.putExtra("amount", amount);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
