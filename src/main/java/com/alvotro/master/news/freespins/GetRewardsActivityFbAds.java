/*
 * Reuses GetRewardActivity's onCreate unchanged and overrides only onBackPressed, without calling
 * super, so the parent's jump to RewardRecyclerActivity never runs.
 */
package com.alvotro.master.news.freespins;

import android.content.Intent;

/**
 * The get-reward screen of the Audience Network flow: the same screen as GetRewardActivity, whose
 * back returns to the Audience Network reward list.
 */
public class GetRewardsActivityFbAds extends GetRewardActivity {

    @Override
    public void onBackPressed() {
        startActivity(new Intent(GetRewardsActivityFbAds.this, RewardRecyclerActivityFbAds.class));
        finish();
    }
}
