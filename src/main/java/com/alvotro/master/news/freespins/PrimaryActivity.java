/*
 * Builds the main button list and shows Google Mobile Ads next to it. onCreate reads the
 * interstitial id, native ad id and request URL from default shared preferences. It starts the
 * native ad load and the Volley fetch of button definitions, then shows a blocking progress dialog
 * and loads an interstitial. The ad listeners dismiss that dialog. The fetched JSON "button" array
 * becomes MenuItem entries that ButtonAdapter shows in the RecyclerView. nativeAd holds the native
 * ad currently on screen, and a() is called on it when a newer ad replaces it or the activity is
 * destroyed.
 */
package com.alvotro.master.news.freespins;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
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

public class PrimaryActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private ButtonAdapter adapter;

    /**
     * loadButtons appends to this list and never clears it; the adapter is built on this same
     * list.
     */
    private ArrayList<MenuItem> buttons;

    private RequestQueue requestQueue;

    private InterstitialAd interstitialAd;

    private ProgressDialog progressDialog;


    private UnifiedNativeAd nativeAd;
    /**
     * These three fields come from the "inter", "videobanner" and "decrypt" preferences, and each
     * defaults to "".
     */
    String interstitialId;
    String nativeAdId;
    String requestUrl;


    private SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs  = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();

        interstitialId = prefs.getString("inter","");
        nativeAdId = prefs.getString("videobanner","");
        requestUrl = prefs.getString("decrypt","");


        setContentView(R.layout.activity_primary);

        Toast.makeText(this, requestUrl, Toast.LENGTH_LONG).show();

        recyclerView = findViewById(R.id.recyclebutton);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        buttons = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);


       // The unit id must be set before loadAd is called further down.
       interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialId);

        loadNativeAd();
        loadButtons();




        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Connecting To Server..!");
        progressDialog.setCancelable(false);
        progressDialog.show();




        interstitialAd.loadAd(new AdRequest.Builder().build());

        // A failed load and d() both dismiss the progress dialog; d() also calls
        // interstitialAd.c(). There is no retry on failure here, unlike the native ad loader.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();

            }

            @Override
            public void d() {
                progressDialog.dismiss();
                interstitialAd.c();
            }

            @Override
            public void a() {

            }

            @Override
            public void c() {

            }

            @Override
            public void e() {

            }

            @Override
            public void f() {

            }


        });



    }

    /**
     * Requests a native ad for nativeAdId and shows it in fl_adplaceholder. Each newly loaded ad
     * replaces the one shown before.
     */
    private void loadNativeAd(){
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeAdId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous ad's a() runs before the field is overwritten, so nativeAd always
                // refers to the ad whose view is in the placeholder.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent; the view is attached to the placeholder only after
                // populateAdView has filled it.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_view, null);
                populateAdView(unifiedNativeAd, adView);
                // Clearing the placeholder first keeps exactly one ad view in it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(false).a();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .a();

        // The options must be set on the builder before the loader is built below.
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each failure immediately starts a new load through a fresh AdLoader, so loads
                // repeat until one succeeds. The progress dialog is dismissed on every failure.
                loadNativeAd();
                progressDialog.dismiss();
            }

            @Override
            public void d() {
                progressDialog.dismiss();
            }

        }).a();

        adLoader.loadAd(new AdRequest.Builder().build());

    }



    /**
     * Assigns the inflated ad_view children to their ad roles, then fills them from the ad. The
     * headline is always set. The call to action, star rating and advertiser are set INVISIBLE
     * when their value is null, which keeps their space in the layout. The icon is set GONE, which
     * collapses it. setNativeAd runs only after every asset view has been assigned and filled.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }



        if (nativeAd.i() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.i().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }




        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);


        // The lifecycle callbacks are attached only when vc.b() is true, and then vc.a() is called
        // first. The callback's a() only calls the default implementation.
        VideoController vc = nativeAd.k();


        if (vc.b()) {
            vc.a();
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }


    /**
     * Sends a GET to requestUrl and expects an object with a "button" array. Each element must
     * have string fields textbutton, buttonid, buttonurl and adnetwork. For example,
     * {"button":[{"textbutton":"A","buttonid":"1","buttonurl":"u","adnetwork":"n"}]} yields one
     * MenuItem("A","1","u","n"). A missing field makes getString throw, which ends the loop before
     * the adapter is set, so nothing is shown. Network errors are only printed.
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
                            adapter = new ButtonAdapter(PrimaryActivity.this, buttons);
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
        // Releases the native ad shown last, as a newly loaded one does for the one before.
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }
}
