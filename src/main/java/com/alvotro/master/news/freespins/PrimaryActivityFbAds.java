/*
 * Builds the same button list as PrimaryActivity, with Facebook Audience Network ads instead.
 * onCreate reads the "banner", "decrypt" and "inter" preferences. It adds a 250-high banner to
 * banner_mid and fetches the button definitions with Volley. It then shows a blocking progress
 * dialog and loads an interstitial, which is shown as soon as it arrives. The interstitial
 * listener dismisses the dialog on either load or error. onDestroy releases both ad objects.
 */
package com.alvotro.master.news.freespins;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.map.layouts.cocapp.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryActivityFbAds extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ButtonAdapter adapter;

    /**
     * Appended to by loadButtons and never cleared; the adapter is created on this same list.
     */
    private ArrayList<MenuItem> buttons;

    private RequestQueue requestQueue;

    private InterstitialAd interstitialAd;


    private ProgressDialog progressDialog;


    private AdView adView;
    String interstitialId;
    String bannerId;
    String requestUrl;
    private SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs  = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();

        bannerId = prefs.getString("banner","");
        requestUrl = prefs.getString("decrypt","");


        setContentView(R.layout.activity_primary_fb_ads);


        recyclerView = findViewById(R.id.recyclebutton);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        buttons = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        interstitialId = prefs.getString("inter","");

        // The banner is added to its container before loadAd, so it appears in place once it
        // loads.
        adView = new AdView(this, bannerId, AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_mid);
        adContainer.addView(adView);
        adView.loadAd();

        loadButtons();


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Connecting To Server..!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        interstitialAd = new InterstitialAd(this,interstitialId);
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An error only closes the dialog; the list stays usable without an interstitial.
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                // Shown immediately after loading, so the interstitial covers the list as soon as
                // it arrives.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });



    }

    /**
     * Parses the "button" array the same way PrimaryActivity does, into one MenuItem per element.
     * Any missing field throws JSONException before the adapter is set, leaving the list empty.
     * Volley errors are only printed.
     */
    private void loadButtons(){

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray itemsArray = response.getJSONArray("button");
                            for (int i = 0; i < itemsArray.length(); i++) {
                                JSONObject itemObject = itemsArray.getJSONObject(i);
                                String title = itemObject.getString("textbutton");
                                String type = itemObject.getString("buttonid");
                                String url = itemObject.getString("buttonurl");
                                String adNetwork = itemObject.getString("adnetwork");
                                buttons.add(new MenuItem(title, type, url, adNetwork));
                            }
                            adapter = new ButtonAdapter(PrimaryActivityFbAds.this, buttons);
                            recyclerView.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        // Both ad objects were created in onCreate and are destroyed here, before the superclass
        // call.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
