/*
 * Registers a c_2 callback with a_2, fetches reward rows into items with Volley, shows a progress
 * dialog, then calls a_2 with the stored "apileadbolt" key and the "inapp" placement. The dialog
 * is dismissed in this class only by two callback methods, never by the fetch. On a tap the row's
 * code, title and date go into fields; if a_2.a("inapp") returns true, a_2.b is called and the
 * callback's a(String, boolean) starts AgreeActivityLeadbolt, otherwise it starts at once. Back
 * explicitly opens PrimaryActivityLeadboltAds.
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
import com.map.layouts.cocapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import d.c.a.c.c_2;
import d.c.a.f.a_2;

public class RewardRecyclerActivityLeadboltAds extends AppCompatActivity implements OnItemClickListener {

    private RecyclerView recyclerView;
    private RewardAdapter adapter;
    private SharedPreferences prefs;
    private ArrayList<RewardItem> items;
    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;
    /**
     * leadboltApiKey is passed to a_2 in onCreate; code, amount and type are set on a tap and read
     * by both start paths.
     */
    String apiUrl, leadboltApiKey, code, amount, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_recyclerleadbolt_ads);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        leadboltApiKey = prefs.getString("apileadbolt", "");
        apiUrl = prefs.getString("decrypt", "");

        // The callbacks read progressDialog when they run, not when they are registered, so they
        // need it to have been assigned by then.
        a_2.a(new c_2() {
            // Opens the selected reward when the ad module finishes
            @Override
            public void a(String placement, boolean completed) {
                Intent intent = new Intent(RewardRecyclerActivityLeadboltAds.this, AgreeActivityLeadbolt.class);
                intent.putExtra("code", code);
                intent.putExtra("amount", amount);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void a(String placement) {

            }

            @Override
            public void b(String placement) {

            }

            @Override
            public void a(String placement, String message, boolean failed) {
                // Either this callback or c(String) below ends the wait; nothing else in this
                // class closes the dialog.
                progressDialog.dismiss();
            }

            @Override
            public void c(String placement) {
                progressDialog.dismiss();
            }
        });
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        // Queued before the dialog is created; Volley replies on the main thread after onCreate
        // returns, and the reply does not touch the dialog.
        fetchRewards();
        progressDialog = new ProgressDialog(RewardRecyclerActivityLeadboltAds.this);
        progressDialog.setMessage("Connecting To Server..!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Uses the application context and the key read from preferences; "inapp" is the same
        // placement name that onItemClick checks.
        a_2.a(getApplicationContext(), leadboltApiKey, true);
        a_2.c(getApplicationContext(), "inapp");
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

                        // Constructor order is image URL, code URL, title, date, so the parsed
                        // values are reordered.
                        items.add(new RewardItem(imgUrl, codeUrl, title, date));
                    }

                    // Now you have the data in the 'items' ArrayList
                    // Populate your RecyclerView with this data
                    adapter = new RewardAdapter(RewardRecyclerActivityLeadboltAds.this, items, RewardRecyclerActivityLeadboltAds.this);
                    // The adapter shares items with this activity, so the position it reports
                    // indexes the same row in onItemClick.
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    // Rows parsed before a missing field stay in items, but no adapter is
                    // attached, so the list stays empty.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        requestQueue.add(jsonObjectRequest);

    }

    @Override
    public void onBackPressed() {
        // Back starts PrimaryActivityLeadboltAds explicitly and finishes this screen instead of
        // only returning.
        startActivity(new Intent(RewardRecyclerActivityLeadboltAds.this, PrimaryActivityLeadboltAds.class));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // Assigned before the check so that the callback path and the direct path both send this
        // row; the code URL is not trimmed.
        code = items.get(position).getCodeUrl();
        amount = items.get(position).getTitle().trim();
        type = items.get(position).getDate().trim();
        if (a_2.a("inapp")) {
            a_2.b(getApplicationContext(), "inapp");
        } else {
            Intent intent = new Intent(RewardRecyclerActivityLeadboltAds.this, AgreeActivityLeadbolt.class);
            intent.putExtra("code", code);
            intent.putExtra("amount", amount);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }
}
