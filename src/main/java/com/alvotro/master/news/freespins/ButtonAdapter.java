/*
 * Binds a list of MenuItem entries to rows inflated from button_list, each showing the item's
 * title in its text_button view. A tap reads the item's ad network and type: under "admob",
 * "fbads" or "leadbolt", type "spin" starts that network's reward-list activity, and any other
 * type opens DatashowURL with the item's URL as the "url" extra. The list is kept by reference, so
 * getItemCount and binding always read its current contents, and changes to it need a RecyclerView
 * notify call to show.
 */
package com.alvotro.master.news.freespins;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.map.layouts.cocapp.R;

import java.util.ArrayList;

public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder> {
    /**
     * Used both to inflate rows and to start activities; with an Activity here, startActivity
     * needs no new-task flag.
     */
    private Context context;
    private ArrayList<MenuItem> items;

    public ButtonAdapter(Context context, ArrayList<MenuItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the root's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.button_list, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        // The four values go into effectively final locals, so the listener set below captures
        // this position's item, not whatever the holder is later rebound to.
        MenuItem item = items.get(position);
        String buttonLabel = item.getTitle();
        String buttonType = item.getType();
        String url = item.getUrl();
        String network = item.getAdNetwork();

        holder.label.setText(buttonLabel);

        // "spin" entries open the reward list for the ad network, others open their URL
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // network and buttonType must be non-null, or equals throws. An unknown network
                // makes the tap do nothing.
                if (network.equals("admob")) {
                    if (buttonType.equals("spin")) {
                        Intent intent = new Intent(context, RewardRecyclerActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DatashowURL.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                } else if (network.equals("fbads")) {
                    if (buttonType.equals("spin")) {
                        Intent intent = new Intent(context, RewardRecyclerActivityFbAds.class);
                        context.startActivity(intent);
                    } else {
                        // Example: network "fbads" with type "link" lands here and opens
                        // DatashowURL with that item's URL.
                        Intent intent = new Intent(context, DatashowURL.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                } else if (network.equals("leadbolt")) {
                    if (buttonType.equals("spin")) {
                        Intent intent = new Intent(context, RewardRecyclerActivityLeadboltAds.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DatashowURL.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the label once per holder, so rebinding a recycled row does not search the view
     * tree again.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        public TextView label;


        public ButtonViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text_button);
        }
    }
}
