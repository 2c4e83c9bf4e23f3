/*
 * Checks that each network's reward list shows both data rows and that Apply on the second sends
 * code, amount and type to the matching agree screen. It also checks that the AdMob list leaves no
 * dialog showing after a failed or empty reply, and that the other two lists return home on back.
 */
package com.alvotro.master.news.freespins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.map.layouts.cocapp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each network's reward list shows the "data" rows; Apply opens its agree screen. */
@RunWith(RobolectricTestRunner.class)
public class RewardListTest {

    private void assertListAndApply(String network, Class<? extends Activity> rewardList, int listId,
                                    Class<? extends Activity> agree) throws Exception {
        try (Api api = new Api(Api.document(network))) {
            Activity screen = Api.open(rewardList);
            List<View> rows = Api.rows(screen, listId);
            assertEquals(2, rows.size());
            // Row 1 is the second data item, the "50 Coins" one dated "2 Dec".
            View row = rows.get(1);
            assertEquals("50 Coins", ((TextView) row.findViewById(R.id.titl)).getText().toString());
            assertEquals("2 Dec", ((TextView) row.findViewById(R.id.dates)).getText().toString());
            assertEquals("Apply", ((TextView) row.findViewById(R.id.btn)).getText().toString());
            Api.assertNoDialogShowing();

            row.findViewById(R.id.btn).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(agree.getName(), intent.getComponent().getClassName());
            // The codeurl {base}/code2 arrives already resolved against this server's address.
            assertEquals(api.url.replace("api.json", "code2"), intent.getStringExtra("code"));
            assertEquals("50 Coins", intent.getStringExtra("amount"));
            assertEquals("2 Dec", intent.getStringExtra("type"));
        }
    }

    @Test
    public void eachListShowsTheRowsAndApplyOpensAgree() throws Exception {
        assertListAndApply("admob", RewardRecyclerActivity.class, R.id.recycler_view, AgreeActivity.class);
        // The Audience Network and Leadbolt lists use the recycleview id, while AdMob uses
        // recycler_view.
        assertListAndApply("fbads", RewardRecyclerActivityFbAds.class, R.id.recycleview, AgreeActivityFbAds.class);
        assertListAndApply("leadbolt", RewardRecyclerActivityLeadboltAds.class, R.id.recycleview,
                AgreeActivityLeadbolt.class);
    }

    @Test
    public void adMobListClosesItsDialogWhenTheRequestFailsOrTheDataIsMissing() throws Exception {
        // failing 0 serves "{}", a document with no data array; failing 1 answers the only request
        // with 500. Both cases must close the loading dialog.
        for (int failing = 0; failing < 2; failing++) {
            try (Api api = new Api("{}")) {
                api.failing.set(failing);
                Api.open(RewardRecyclerActivity.class);
                api.settle();
                Api.assertNoDialogShowing();
            }
        }
    }

    @Test
    public void fbAdsAndLeadboltListsReturnHomeOnBack() throws Exception {
        // Opened without an Api, because only the back target is checked here.
        Activity fbAds = Api.open(RewardRecyclerActivityFbAds.class);
        fbAds.onBackPressed();
        assertEquals(PrimaryActivityFbAds.class.getName(),
                shadowOf(fbAds).getNextStartedActivity().getComponent().getClassName());

        Activity leadbolt = Api.open(RewardRecyclerActivityLeadboltAds.class);
        leadbolt.onBackPressed();
        assertEquals(PrimaryActivityLeadboltAds.class.getName(),
                shadowOf(leadbolt).getNextStartedActivity().getComponent().getClassName());
    }
}
