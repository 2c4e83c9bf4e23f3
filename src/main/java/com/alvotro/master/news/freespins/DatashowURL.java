/*
 * Takes the "url" string extra and sends it to the system as an ACTION_VIEW intent, so another app
 * opens it. This activity does nothing else with the URL and does not finish afterwards, so it
 * stays on the back stack beneath the opened app.
 */
package com.alvotro.master.news.freespins;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.map.layouts.cocapp.R;

public class DatashowURL extends AppCompatActivity
{

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        setContentView(R.layout.activity_datashow_url);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        TextView textView = findViewById(R.id.txtviewdata);

        // With no MIME type set, the system chooses a handler from the URI alone.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // A missing extra makes Uri.parse throw. When no installed app handles the URI, nothing
        // opens and this screen stays.
        viewIntent.setData(Uri.parse(url));
        try {
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
