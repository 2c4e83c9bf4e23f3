/*
 * Adapts SpinItem objects to RewardAdapter by copying each into a RewardItem inside the super()
 * call, which is why the conversion lives in a static helper: nothing else can run before the
 * superclass constructor.
 */
package com.alvotro.master.news.freespins;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the SpinItem rows of RewardRecyclerActivity as RewardAdapter binds its rows, in the same
 * order, so a row's position indexes the activity's list.
 */
public class SpinAdapter extends RewardAdapter {

    public SpinAdapter(Context context, List<Object> items, OnItemClickListener listener) {
        super(context, toRewardItems(items), listener);
    }

    private static ArrayList<RewardItem> toRewardItems(List<Object> items) {
        // Builds a new list, so later changes to the caller's list do not reach the adapter.
        ArrayList<RewardItem> rewardItems = new ArrayList<>();
        for (Object item : items) {
            // The list must hold only SpinItem objects; any other element makes this cast throw
            // ClassCastException.
            SpinItem spinItem = (SpinItem) item;
            rewardItems.add(new RewardItem(spinItem.getImgUrl(), spinItem.getCodeUrl(), spinItem.getTitle(), spinItem.getDate()));
        }
        return rewardItems;
    }
}
