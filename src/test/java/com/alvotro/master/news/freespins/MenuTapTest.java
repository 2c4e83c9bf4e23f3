/*
 * Taps both menu rows on each network's home. The spin row must start that network's reward list,
 * and the other row must open DatashowURL, which in turn starts ACTION_VIEW on the button's url.
 */
package com.alvotro.master.news.freespins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.map.layouts.cocapp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A "spin" tap opens the network's reward list, another type opens its url. */
@RunWith(RobolectricTestRunner.class)
public class MenuTapTest {

    private void assertTaps(String network, Class<? extends Activity> home, int listId,
                            Class<? extends Activity> rewardList) throws Exception {
        try (Api api = new Api(Api.document(network))) {
            Activity screen = Api.open(home);
            List<View> rows = Api.rows(screen, listId);

            // Row 0 is the spin entry, so it opens the network's reward list instead of a url.
            rows.get(0).performClick();
            assertEquals(rewardList.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            rows.get(1).performClick();
            String url = api.url.replace("api.json", "news");
            // Builds the DatashowURL screen from the intent the tap started, so its own
            // ACTION_VIEW can be read from it.
            Activity page = Api.next(screen, DatashowURL.class);
            Intent view = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(url), view.getData());
        }
    }

    @Test
    public void eachHomeOpensItsRewardListOrTheButtonsUrl() throws Exception {
        assertTaps("admob", PrimaryActivity.class, R.id.recyclebutton, RewardRecyclerActivity.class);
        assertTaps("fbads", PrimaryActivityFbAds.class, R.id.recyclebutton, RewardRecyclerActivityFbAds.class);
        assertTaps("leadbolt", PrimaryActivityLeadboltAds.class, R.id.recyclebuttonleadbolt,
                RewardRecyclerActivityLeadboltAds.class);
    }
}
