/*
 * Shows the agreement screen with a WebView banner and a placement named "inapp". When continue is
 * pressed, it passes the code, amount and type extras on to GetRewardsActivityLeadbolt. onCreate
 * registers a listener with a_2, shows a progress dialog, and calls a_2.a with the key from
 * preferences and a_2.c with "inapp". Several listener callbacks dismiss the dialog, and a
 * background thread also dismisses it after five seconds. The continue button calls a_2.b when
 * a_2.a("inapp") returns true, and otherwise opens the reward screen directly. The listener's
 * two-argument a also opens the reward screen.
 */
package com.alvotro.master.news.freespins;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.map.layouts.cocapp.R;
import d.c.a.c.c_2;
import d.c.a.f.a_2;

public class AgreeActivityLeadbolt extends AppCompatActivity
{
    Button continueButton;

    private SharedPreferences prefs;
    public ProgressDialog progressDialog;
    /**
     * Fields rather than locals, because the listener registered below reads code, amount and type
     * only when it fires, after they are set from the intent.
     */
    String code,amount,type,leadboltApiKey;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_leadbolt);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        // A missing key gives an empty string, which is passed on unchanged.
        leadboltApiKey = prefs.getString("apileadbolt","");

        a_2.a(new c_2() {


            @Override
            public void b(String placement) {
            }

            @Override
            public void c(String placement) {
                progressDialog.dismiss();
            }

            @Override
            public void a(String placement) {
                progressDialog.dismiss();
            }

            @Override
            public void a(String placement, boolean completed) {
                // Builds the same intent as the button's fallback path, so the reward screen gets
                // the same extras on either route.
                Intent intent = new Intent(AgreeActivityLeadbolt.this, GetRewardsActivityLeadbolt.class);
                intent.putExtra("codepass", code);
                intent.putExtra("amountpass", amount);
                intent.putExtra("typepass", type);
                startActivity(intent);
                finish();
            }

            @Override
            public void a(String placement, String message, boolean failed) {
                progressDialog.dismiss();
            }
        });



        continueButton = findViewById(R.id.btn_continue);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Connecting To Server..!");
        progressDialog.setCancelable(false);
        progressDialog.show();


        a_2.a(getApplicationContext(), leadboltApiKey, true);
        a_2.c(getApplicationContext(),"inapp");

        WebView webView = findViewById(R.id.banner_web_leadbolt);
        // JavaScript must be on, or the script tag in the loaded page will not run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Transparent, so the layout shows through behind the banner.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadData("<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\"></script></body></html>", "text/html", "utf-8");


        // Dismiss the progress dialog after five seconds at the latest
        final Handler handler = new Handler();
        // The sleep runs on a separate thread so the UI thread is not blocked. handler was created
        // on the UI thread, so the dismiss it posts runs there, where views may be touched. If a
        // listener callback already closed the dialog, this dismiss does nothing.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();


        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        amount = intent.getStringExtra("amount");
        type = intent.getStringExtra("type");
        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The same placement string "inapp" as the earlier call.
                if(a_2.a("inapp"))
                {
                    a_2.b(AgreeActivityLeadbolt.this.getApplicationContext(),"inapp");
                }
                else
                {
                    Intent intent = new Intent(AgreeActivityLeadbolt.this, GetRewardsActivityLeadbolt.class);
                    intent.putExtra("codepass", code);
                    intent.putExtra("amountpass", amount);
                    intent.putExtra("typepass", type);
                    startActivity(intent);
                    finish();
                }

            }
        });

    }


    @Override
    protected void onDestroy()
    {

        super.onDestroy();
    }
}
