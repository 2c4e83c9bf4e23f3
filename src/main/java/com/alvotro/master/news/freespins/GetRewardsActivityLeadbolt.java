/*
 * Shows one reward's amount and type, both passed in by the launching intent, and lets the user
 * act on the reward's code. onCreate reads the "apileadbolt" key from default shared preferences
 * and registers a c_2 listener with a_2. It then shows a blocking progress dialog and makes the
 * a_2 calls for the "reward" and "inapp" placements. Three listener methods dismiss that dialog,
 * and one shows a prompt to open the code externally. The code field is filled from the "codepass"
 * extra and is shared by both prompts and the share button. Pressing back goes to
 * RewardRecyclerActivityLeadboltAds.
 */
package com.alvotro.master.news.freespins;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.map.layouts.cocapp.R;

import d.c.a.c.c_2;
import d.c.a.f.a_2;

public class GetRewardsActivityLeadbolt extends AppCompatActivity {

    /**
     * Read from the "apileadbolt" preference and passed unchanged to a_2.a; it is "" when unset.
     */
    String leadboltApiKey;
    private SharedPreferences prefs;
    private ProgressDialog progressDialog;
    /**
     * Filled from the "codepass" extra in onCreate. The Allow buttons read it as a URI and the
     * share button sends it as text, each at the moment it is clicked.
     */
    String code;

    TextView amountView;
    TextView typeView;
    Button clickButton;
    Button shareButton;

    @Override
    public void onBackPressed(){
        // Opens the list activity explicitly, then finishes this one so it does not stay on the
        // back stack. super.onBackPressed is never called, so the default back behaviour does not
        // run.
        startActivity(new Intent(GetRewardsActivityLeadbolt.this, RewardRecyclerActivityLeadboltAds.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_rewards_leadbolt);

        prefs  = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();

        leadboltApiKey = prefs.getString("apileadbolt","");

        a_2.a(new c_2() {

            @Override
            public void a(String placement, boolean completed) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GetRewardsActivityLeadbolt.this);
                builder.setTitle(Html.fromHtml("<font color='#FF7F27'>Warning !!</font>"));
                builder.setMessage(Html.fromHtml("<font color='#2f2f2f'>This will open link in External Browser. Would you like to open it now?</font>"+"<font color='#FF7F27'> "));
                // With cancelable set to false, back presses and outside touches do not close the
                // prompt; only Allow or Cancel does.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        Html.fromHtml("<font color='#FF7F27'>Allow</font>"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // ACTION_VIEW with the parsed code lets the system pick an app for
                                // that URI, for example a browser for an http link.
                                i.setData(Uri.parse(code));
                                startActivity(i);
                            }
                        }
                );
                builder.setNegativeButton(
                        Html.fromHtml("<font color='#FF7F27'>Cancel</font>"),
                        new DialogInterface.OnClickListener() {
                            // The handler is empty, but AlertDialog buttons dismiss the dialog on
                            // their own, so Cancel still closes it.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }
                );

                AlertDialog alert = builder.create();
                alert.show();
                // The window background and the message view are changed only after show(), once
                // the dialog's views have been built.
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                TextView alertView = alert.findViewById(android.R.id.message);
                // LinkMovementMethod makes any links in the HTML message clickable.
                alertView.setMovementMethod(LinkMovementMethod.getInstance());


            }


            @Override
            public void b(String placement) {

            }

            @Override
            public void a(String placement) {
                progressDialog.dismiss();

            }

            @Override
            public void c(String placement) {
                progressDialog.dismiss();
            }

            @Override
            public void a(String placement, String message, boolean failed) {
                progressDialog.dismiss();
            }

        });



        // Not cancelable, so it stays on screen until one of the listener methods above dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting Rewards From Server");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // leadboltApiKey is "" when the "apileadbolt" preference was never set. This call comes
        // after progressDialog is created, because the callbacks above dismiss it.
        a_2.a(getApplicationContext(),leadboltApiKey,true);
        // These placement names are the same ones that clickButton checks with a_2.a.
        a_2.c(getApplicationContext(),"reward");
        a_2.c(getApplicationContext(),"inapp");


        WebView webView = findViewById(R.id.apply_banner_web_leadbolt);
        // JavaScript is enabled so the script tag in the HTML loaded below can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // loadData is given no base URL; the script is fetched from its absolute https source.
        webView.loadData("<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\"></script></body></html>", "text/html", "utf-8");


        Intent intent=getIntent();
        // getStringExtra returns null when an extra is absent. The null amount and type then reach
        // setText, which shows empty text.
        code=intent.getStringExtra("codepass");
        String amount=intent.getStringExtra("amountpass");
        String type=intent.getStringExtra("typepass");



        amountView=findViewById(R.id.txtview);
        typeView=findViewById(R.id.txtview1);
        clickButton=findViewById(R.id.btnclick);
        shareButton=findViewById(R.id.btnshare);



        amountView.setText(amount);
        typeView.setText(type);

        // Tries the "reward" placement first, then "inapp", and falls back to the browser prompt.
        // For example, if a_2.a("reward") is false and a_2.a("inapp") is true, only a_2.b(...,
        // "inapp") runs.
        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(a_2.a("reward")){
                    a_2.b(getApplicationContext(),"reward");
                }else if(a_2.a("inapp")){
                    a_2.b(getApplicationContext(),"inapp");
                }
                else {


                    // The same prompt that the listener builds, used here when neither placement
                    // passes its a_2.a check.
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetRewardsActivityLeadbolt.this);
                    builder.setTitle(Html.fromHtml("<font color='#FF7F27'>Warning !!</font>"));
                    builder.setMessage(Html.fromHtml("<font color='#2f2f2f'>This will open link in External Browser. Would you like to open it now?</font>" + "<font color='#FF7F27'> "));
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            Html.fromHtml("<font color='#FF7F27'>Allow</font>"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(code));
                                    startActivity(i);
                                }
                            }
                    );
                    builder.setNegativeButton(
                            Html.fromHtml("<font color='#FF7F27'>Cancel</font>"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            }
                    );

                    AlertDialog alert = builder.create();
                    alert.show();
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    TextView alertView = alert.findViewById(android.R.id.message);
                    alertView.setMovementMethod(LinkMovementMethod.getInstance());


                }
            }
        });



        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_SEND with type text/plain hands code to another app as plain text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,code);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);


            }
        });





    }
}
