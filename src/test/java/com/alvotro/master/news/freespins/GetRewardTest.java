/*
 * Builds each of the three get-reward screens with the extras an agree screen sends, then checks
 * the labels, the confirm dialog that leads to ACTION_VIEW, the plain-text share and the back
 * target. One helper runs the whole sequence for each pair of screen and expected list.
 */
package com.alvotro.master.news.freespins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.map.layouts.cocapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each get-reward screen shows the reward, opens and shares its link, and goes back. */
@RunWith(RobolectricTestRunner.class)
public class GetRewardTest {
    private static final String CODE = "http://localhost/code2";

    private void assertGetReward(Class<? extends Activity> screen, Class<? extends Activity> rewardList) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("codepass", CODE).putExtra("amountpass", "50 Coins").putExtra("typepass", "2 Dec");
        // setup() finishes onCreate, so the labels are already filled from amountpass and typepass
        // when they are read back.
        Activity reward = Robolectric.buildActivity(screen, start).setup().get();
        assertEquals("50 Coins", ((TextView) reward.findViewById(R.id.txtview)).getText().toString());
        assertEquals("2 Dec", ((TextView) reward.findViewById(R.id.txtview1)).getText().toString());
        Api.assertNoDialogShowing();

        reward.findViewById(R.id.btnclick).performClick();
        // Presses Allow on the confirm dialog that Open raised, then runs the looper so any work
        // the click posted has finished before the started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the next started activity consumes it, so the later read after Share sees only
        // the send intent.
        Intent view = shadowOf(reward).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(CODE), view.getData());

        reward.findViewById(R.id.btnshare).performClick();
        Intent share = shadowOf(reward).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(CODE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Called directly, so the override of each subclass decides which list starts;
        // GetRewardsActivityFbAds must lead to the Audience Network list.
        reward.onBackPressed();
        assertEquals(rewardList.getName(), shadowOf(reward).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachShowsTheRewardAndOpensAndSharesItsLink() {
        assertGetReward(GetRewardActivity.class, RewardRecyclerActivity.class);
        assertGetReward(GetRewardsActivityFbAds.class, RewardRecyclerActivityFbAds.class);
        assertGetReward(GetRewardsActivityLeadbolt.class, RewardRecyclerActivityLeadboltAds.class);
    }
}
