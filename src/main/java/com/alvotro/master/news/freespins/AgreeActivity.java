/*
 * Shows an agreement screen that fills a placeholder with a native ad, loads an interstitial, and
 * passes the code, amount and type extras it was started with on to GetRewardActivity. onCreate
 * reads both ad unit ids from default shared preferences, starts the native ad load, shows a
 * progress dialog the user cannot cancel, and then loads the interstitial. The native loader's
 * listener callbacks dismiss that dialog. The continue button calls the interstitial's c() when
 * its b() returns true, and otherwise opens GetRewardActivity itself. The interstitial listener's
 * a() opens it as well. nativeAd is shared between the load callback and onDestroy.
 */
package com.alvotro.master.news.freespins;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class AgreeActivity extends AppCompatActivity
{
    Button continueButton;
    private InterstitialAd interstitialAd;
    String nativeAdId;
    private UnifiedNativeAd nativeAd;
    private SharedPreferences prefs;
    /**
     * code, amount and type are fields rather than locals because the interstitial listener is
     * created before they are read from the intent. The listener reads them only when it fires, so
     * it sees the values set later in onCreate.
     */
    String interstitialAdId,code,amount,type;
    public ProgressDialog progressDialog;

    /**
     * Builds an AdLoader for nativeAdId. Its load callback swaps the new ad into fl_adplaceholder,
     * and its listener dismisses the progress dialog. A failed load calls this method again, so
     * each failure starts a new request.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this,nativeAdId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Release the previously shown native ad before replacing it
                if (nativeAd != null) {
                    nativeAd.a();
                }
                // Kept in the field so the next successful load and onDestroy can reach it.
                nativeAd = unifiedNativeAd;
                // The new view is inflated and filled before removeAllViews runs, so the
                // placeholder holds at most one ad view at a time.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_view, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });



        VideoOptions videoOptions = new VideoOptions.Builder().a(false).a();


        // These options, with the video options inside them, are handed to the builder and apply
        // to the ads this loader requests.
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).a();

        builder.withNativeAdOptions(nativeAdOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retry loading the native ad
                loadNativeAd();
                // The retry above only starts a new request, so the dialog closes on the first
                // failure instead of waiting for the retry to finish.
                progressDialog.dismiss();
            }
            @Override
            public void d() {
                progressDialog.dismiss();
            }
        }).a().loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A missing key gives an empty string, and that empty id is passed to the ad SDK
        // unchanged.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        interstitialAdId  = prefs.getString("inter", "");
        nativeAdId = prefs.getString("videobanner", "");
        setContentView(R.layout.activity_agree);
        continueButton = findViewById(R.id.btn_continue);

        interstitialAd = new InterstitialAd(AgreeActivity.this);
        interstitialAd.setAdUnitId(interstitialAdId);


        loadNativeAd();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Wait loading...");
        progressDialog.setCancelable(false);
        // The user cannot cancel it, so the screen stays covered until a native ad callback
        // dismisses it.
        progressDialog.show();

        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void c() {

            }
            @Override
            public void e() {

            }

            @Override
            public void a() {
                // Builds the same intent as the button's fallback path, so the reward screen gets
                // the same extras whichever route reaches it.
                Intent intent=new Intent(AgreeActivity.this, GetRewardActivity.class);
                intent.putExtra("codepass", code);
                intent.putExtra("amountpass", amount);
                intent.putExtra("typepass", type);
                startActivity(intent);
                // Finishing removes this screen, so going back from the reward screen does not
                // return here.
                finish();
            }

            @Override
            public void f() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void d() {

            }
        });

        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        amount = intent.getStringExtra("amount");
        type = intent.getStringExtra("type");
        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Every click takes one of two branches: either the interstitial's c() runs, or
                // the reward screen opens directly.
                if (interstitialAd.b())
                {
                    interstitialAd.c();

                }
                else
                {
                    Intent intent=new Intent(AgreeActivity.this, GetRewardActivity.class);
                    intent.putExtra("codepass", code);
                    intent.putExtra("amountpass", amount);
                    intent.putExtra("typepass", type);
                    startActivity(intent);
                    finish();
                }

            }
        });

    }

    /**
     * Registers each asset view with adView, sets the headline, and then handles the
     * call-to-action, icon, rating and advertiser according to whether their getters return null.
     * A null call-to-action, rating or advertiser becomes INVISIBLE and keeps its space. A null
     * icon becomes GONE and collapses.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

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


        // Called only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);


        VideoController vc = nativeAd.k();


        if (vc.b()) {
            vc.a();


            // The callback only calls through to the superclass.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();

                }
            });
        }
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
