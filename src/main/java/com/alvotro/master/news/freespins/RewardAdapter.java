/*
 * Shows RewardItem rows from layout_list with a Picasso-loaded image, title, date and an "Apply"
 * button, and passes each button tap to the OnItemClickListener as the row's adapter position. The
 * activities that use it look the item up by that position in the same list they passed in, so
 * positions line up only while both refer to one list.
 */
package com.alvotro.master.news.freespins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.map.layouts.cocapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder> {

    private Context context;
    private ArrayList<RewardItem> items;
    /**
     * Package-private; read by each holder's click handler when the button is tapped.
     */
    OnItemClickListener listener;

    public RewardAdapter(Context context, ArrayList<RewardItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list, parent, false);
        return new RewardViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        RewardItem item = items.get(position);
        String imageUrl = item.getImgUrl();
        String title = item.getTitle();
        String date = item.getDate();

        holder.titleView.setText(title);
        holder.dateView.setText(date);
        // fit() waits until the ImageView has been measured and scales to its bounds, and
        // centerCrop fills those bounds.
        Picasso.with(context).load(imageUrl).centerCrop().fit().into(holder.image);

        holder.applyButton.setText("Apply");

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleView;
        public TextView dateView;
        public Button applyButton;

        public RewardViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            titleView = itemView.findViewById(R.id.titl);
            dateView = itemView.findViewById(R.id.dates);
            applyButton = itemView.findViewById(R.id.btn);

            // Set once per holder rather than per bind, so the position is read at tap time
            // through getAdapterPosition and stays current after rows shift.
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
