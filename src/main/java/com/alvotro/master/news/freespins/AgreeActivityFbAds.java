/*
 * Shows the agreement screen with a rectangle banner and, on some visits, an interstitial. When
 * continue is pressed, it passes the code, amount and type extras on to GetRewardsActivityFbAds. A
 * visit counter in the private "adget" preferences file decides whether the interstitial appears.
 * When loaded, the interstitial is shown one second later, and a progress dialog covers the wait.
 * The continue button never waits for the ad, and onDestroy releases the banner and any
 * interstitial.
 */
package com.alvotro.master.news.freespins;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.map.layouts.cocapp.R;

public class AgreeActivityFbAds extends AppCompatActivity
{

    Button continueButton;
    private InterstitialAd interstitialAd;
    String bannerPlacementId,interstitialPlacementId;

    private AdView adView;

    private SharedPreferences prefs;

    public ProgressDialog progressDialog;


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        setContentView(R.layout.activity_agree_fb_ads);

        // The visit counter lives in its own private "adget" file, the same file written below.
        SharedPreferences visitPrefs = this.getSharedPreferences("adget", Context.MODE_PRIVATE);
        int visitIndex = visitPrefs.getInt("SNOW_DENSITY",0);

        continueButton = findViewById(R.id.btn_continue);

        interstitialPlacementId = prefs.getString("inter", "");
        bannerPlacementId = prefs.getString("banner", "");


        // The banner is created and loaded on every visit, whatever the counter says.
        adView = new AdView(AgreeActivityFbAds.this,bannerPlacementId, AdSize.RECTANGLE_HEIGHT_250);

        LinearLayout adContainer = findViewById(R.id.banner_mid_continue);

        adContainer.addView(adView);

        adView.loadAd();

        // A value of 0 means no counter is stored yet. Example: successive visits read 0, 1, 2 and
        // 3 and store 1, 2, 3 and 4. Only the fourth visit, which reads 3, loads an interstitial,
        // and after that every third visit does.
        if (visitIndex != 0)
        {

            SharedPreferences sharedPreferences = getSharedPreferences("adget", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("SNOW_DENSITY",visitIndex+1);
            // commit writes synchronously, so the new count is saved before the ad work starts.
            editor.commit();
            // Show an interstitial when the stored visit count is a multiple of three
            if(visitIndex % 3 == 0) {

                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Wait Communicating to Server...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // interstitialAd is assigned only on visits that reach this branch and stays null
                // otherwise, which is why onDestroy checks it.
                interstitialAd = new InterstitialAd(this, interstitialPlacementId);

                interstitialAd.loadAd();

                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                        progressDialog.dismiss();
                        // Waits 1000 ms after the dialog closes before calling show.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                interstitialAd.show();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
            }
        }
        else
        {
            SharedPreferences sharedPreferences = getSharedPreferences("adget", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("SNOW_DENSITY",1);
            editor.commit();
        }


        Intent intent = getIntent();
        // The final locals are captured by the click listener below.
        final String code = intent.getStringExtra("code");
        final String amount = intent.getStringExtra("amount");
        final String type = intent.getStringExtra("type");
        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Navigation does not depend on the interstitial, which may still be loading or on
                // screen.
                Intent intent = new Intent(AgreeActivityFbAds.this, GetRewardsActivityFbAds.class);
                intent.putExtra("codepass", code);
                intent.putExtra("amountpass", amount);
                intent.putExtra("typepass", type);
                startActivity(intent);
                finish();
            }
        });

    }


    @Override
    protected void onDestroy()
    {
        // Null on visits that did not load an interstitial.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // No null check is made here because onCreate always creates the banner.
        adView.destroy();

        super.onDestroy();
    }
}
