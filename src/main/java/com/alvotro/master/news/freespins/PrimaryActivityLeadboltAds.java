/*
 * Builds the button list without a banner, showing a blocking progress dialog while a_2 is set up.
 * onCreate reads the "apileadbolt" and "decrypt" preferences and registers a c_2 listener. It then
 * starts the Volley fetch of button definitions, shows the dialog, and calls a_2.a with the key
 * and a_2.c with "inapp". Two listener methods dismiss the dialog. One of them also calls a_2.b
 * for "inapp" when a_2.a("inapp") is true. The button JSON is parsed the same way as in the other
 * list activities.
 */
package com.alvotro.master.news.freespins;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import d.c.a.c.c_2;
import d.c.a.f.a_2;

public class PrimaryActivityLeadboltAds extends AppCompatActivity {

    private ProgressDialog progressDialog;
   private RecyclerView recyclerView;
   private ButtonAdapter adapter;
   private ArrayList<MenuItem> buttons;
   private RequestQueue requestQueue;
   private SharedPreferences prefs;
    /**
     * Read from "apileadbolt" and passed to a_2.a; it is "" when unset.
     */
    String leadboltApiKey;
    /**
     * Read from "decrypt" and used as the GET URL in loadButtons; it is "" when unset.
     */
    String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_primary_leadbolt_ads);
        prefs  = PreferenceManager.getDefaultSharedPreferences(this);
        leadboltApiKey = prefs.getString("apileadbolt","");
        requestUrl = prefs.getString("decrypt","");

        prefs.edit();

        // Of the five overrides, only the (placement, message, failed) method and c(placement)
        // have a body.
        a_2.a(new c_2() {

            @Override
            public void a(String placement) {

            }

            @Override
            public void a(String placement, boolean completed) {
            }

            @Override
            public void b(String placement) {
            }

            @Override
            public void a(String placement, String message, boolean failed) {
                progressDialog.dismiss();
            }

            @Override
            public void c(String placement) {
                // Uses the same check-then-call pattern as the click handler in
                // GetRewardsActivityLeadbolt: a_2.b runs only when a_2.a("inapp") returns true.
                progressDialog.dismiss();

                if(a_2.a("inapp")){
                   a_2.b(getApplicationContext(),"inapp");
                }


            }
        });



        // This layout uses the id recyclebuttonleadbolt rather than recyclebutton.
        recyclerView = findViewById(R.id.recyclebuttonleadbolt);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buttons = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        // The response handler does not touch progressDialog, so this fetch can start before the
        // dialog exists.
        loadButtons();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Connecting To Server..!");
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Started only after progressDialog exists, because the callbacks above dismiss it.
        // leadboltApiKey may be "".
        a_2.a(getApplicationContext(),leadboltApiKey,true);
        // Uses the same placement name that c(placement) checks above.
        a_2.c(getApplicationContext(),"inapp");



    }

    /**
     * Each element of the "button" array becomes one MenuItem built from textbutton, buttonid,
     * buttonurl and adnetwork. A missing field throws JSONException, which skips setting the
     * adapter. Network errors are only printed.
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
                            adapter = new ButtonAdapter(PrimaryActivityLeadboltAds.this, buttons);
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



}
