/*
 * Reads the API URL and ad ids from default preferences, starts loading an interstitial, fetches
 * reward rows with Volley and shows them through SpinAdapter while a progress dialog blocks the
 * screen. Each parsed row is added twice: to spinItems, which onItemClick reads, and as a separate
 * object to adapterItems, which the adapter shows, so a tapped position names the same row in
 * both. A tap stores the row's code, title and date in fields that both the direct path and the ad
 * listener read when they start AgreeActivity.
 */
package com.alvotro.master.news.freespins;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.map.layouts.cocapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardRecyclerActivity extends AppCompatActivity implements OnItemClickListener {

    private InterstitialAd interstitialAd;
    private SpinAdapter adapter;
    private RecyclerView recyclerView;
    private SharedPreferences prefs;
    /**
     * Holds the SpinItem copies handed to SpinAdapter; onDestroy clears it together with
     * nativeAds.
     */
    private List<Object> adapterItems = new ArrayList<>();
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;
    /**
     * code, amount and type are set in onItemClick before any ad call, so the listener's callback
     * starts AgreeActivity with the row that was tapped last.
     */
    String apiUrl, interstitialId, bannerId, code, amount, type;
    private List<Integer> amounts = new ArrayList<>();
    private ArrayList<SpinItem> spinItems;

    private void setupPlaceholder() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        // Every key is read with a "" default, so a key the splash screen never wrote yields an
        // empty string.
        apiUrl = prefs.getString("decrypt", "");
        interstitialId = prefs.getString("inter", "");
        bannerId = prefs.getString("banner", "");
        MobileAds.initialize(this, bannerId);
        setContentView(R.layout.activity_reward_recycler);

        interstitialAd = new InterstitialAd(RewardRecyclerActivity.this);
        interstitialAd.setAdUnitId(interstitialId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            // Opens the selected reward once the interstitial is gone
            @Override
            public void a() {
                Intent intent = new Intent(RewardRecyclerActivity.this, AgreeActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("amount", amount);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

            @Override
            public void f() {

            }
        });

        amounts.add(1);
        amounts.add(4);
        amounts.add(6);
        amounts.add(12);
        amounts.add(15);
        requestQueue = Volley.newRequestQueue(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        spinItems = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting Spins and coins!!");
        // The dialog cannot be cancelled by the user. It is dismissed in showRewards, after the
        // whole response has parsed, or when the request fails or the response does not parse.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The request only queues here; the adapter is created once the response has parsed, in
        // showRewards.
        fetchRewards();
        setupPlaceholder();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        nativeAds.clear();
        adapterItems.clear();
    }

    @Override
    public void onItemClick(int position) {
        // getString never returns null, so trim always has a value; example: a title " 25 Spins "
        // is passed as amount "25 Spins".
        code = spinItems.get(position).getCodeUrl().trim();
        amount = spinItems.get(position).getTitle().trim();
        type = spinItems.get(position).getDate().trim();
        // If b() returns true, c() is called and starting AgreeActivity is left to the ad
        // listener; otherwise it starts at once with the same three extras.
        if (interstitialAd.b()) {
            interstitialAd.c();
        } else {
            Intent intent = new Intent(RewardRecyclerActivity.this, AgreeActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("amount", amount);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    private void fetchRewards() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, apiUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing "data" array or field throws JSONException. Rows parsed before it
                    // stay in the lists, but showRewards is skipped and only the dialog closes.
                    JSONArray dataArray = response.getJSONArray("data");

                    // Both adds run only after all four fields of a row have parsed, so a failing
                    // row never leaves the two lists out of step: row 0 is index 0 in each.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        String title = dataObject.getString("title");
                        String imgUrl = dataObject.getString("imgurl");
                        String date = dataObject.getString("date");
                        String codeUrl = dataObject.getString("codeurl");
                        spinItems.add(new SpinItem(title, imgUrl, date, codeUrl));
                        adapterItems.add(new SpinItem(title, imgUrl, date, codeUrl));
                    }

                    showRewards();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures only log and close the dialog; no adapter is attached,
                // so the list stays empty.
                error.printStackTrace();
                progressDialog.dismiss();
            }
        });

        requestQueue.add(jsonObjectRequest);

    }

    private void showRewards() {
        // The activity is passed twice, once as the Context and once as the OnItemClickListener
        // the adapter reports taps to.
        adapter = new SpinAdapter(RewardRecyclerActivity.this, adapterItems, RewardRecyclerActivity.this);
        recyclerView.setAdapter(adapter);
        progressDialog.dismiss();
    }
}
