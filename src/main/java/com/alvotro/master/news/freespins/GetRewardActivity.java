/*
 * Reward detail screen. onCreate reads three string extras into two labels and the code field,
 * then wires two buttons that both use that field: one confirms through a dialog before starting
 * ACTION_VIEW on the link, and the other sends it as plain text. Back replaces this screen with
 * the reward list instead of popping the stack. Subclasses inherit all of onCreate and override
 * only the back target.
 */
package com.alvotro.master.news.freespins;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.map.layouts.cocapp.R;

/**
 * Shows the reward passed in by AgreeActivity, with buttons to open or share its link (the
 * "codepass" extra). Back returns to the reward list.
 */
public class GetRewardActivity extends AppCompatActivity {

    /**
     * Held as a field, not a local, because both click listeners read it after onCreate returns;
     * it is null when the intent has no codepass extra.
     */
    String code;

    TextView amountView;
    TextView typeView;
    Button clickButton;
    Button shareButton;

    @Override
    public void onBackPressed() {
        // Starts the list explicitly, then finishes, so this screen is not left on the back stack
        // beneath the new list.
        startActivity(new Intent(GetRewardActivity.this, RewardRecyclerActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_reward);

        Intent intent = getIntent();
        // These keys must match the ones the agree screens put; AgreeTest and GetRewardTest check
        // codepass, amountpass and typepass.
        code = intent.getStringExtra("codepass");
        String amount = intent.getStringExtra("amountpass");
        String type = intent.getStringExtra("typepass");

        amountView = findViewById(R.id.txtview);
        typeView = findViewById(R.id.txtview1);
        clickButton = findViewById(R.id.btnclick);
        shareButton = findViewById(R.id.btnshare);

        amountView.setText(amount);
        typeView.setText(type);

        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks before leaving the app, as GetRewardsActivityLeadbolt does.
                AlertDialog.Builder builder = new AlertDialog.Builder(GetRewardActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#FF7F27'>Warning !!</font>"));
                builder.setMessage(Html.fromHtml("<font color='#2f2f2f'>This will open link in External Browser. Would you like to open it now?</font>"));
                // With cancel disabled, neither back nor an outside tap dismisses the dialog; only
                // Allow or Cancel closes it.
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
                // A null listener makes Cancel just dismiss the dialog, with no further action.
                builder.setNegativeButton(Html.fromHtml("<font color='#FF7F27'>Cancel</font>"), null);
                AlertDialog alert = builder.create();
                alert.show();
                // Runs after show(), on the shown dialog's window, giving a white background
                // behind the colored HTML title, message and buttons.
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, code);
                sendIntent.setType("text/plain");
                // Starts the send intent directly, without a chooser; GetRewardTest reads it back
                // as the next started activity.
                startActivity(sendIntent);
            }
        });
    }
}
