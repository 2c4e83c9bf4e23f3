/*
 * Opens each agree screen with the three extras the reward list sends, then checks that Continue
 * forwards them under renamed keys to the matching get-reward screen. A second test opens the
 * Audience Network agree screen four times and follows a visit counter in the "adget" preferences,
 * which persists between visits within the test.
 */
package com.alvotro.master.news.freespins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.map.layouts.cocapp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Continue on each agree screen opens its get-reward screen with the row's extras. */
@RunWith(RobolectricTestRunner.class)
public class AgreeTest {

    /**
     * Uses the code, amount and type keys that RewardListTest sees the list send; setup() takes
     * the activity through create, start and resume.
     */
    private Activity agree(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("code", "http://localhost/code2").putExtra("amount", "50 Coins").putExtra("type", "2 Dec");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void assertContinue(Class<? extends Activity> screen, Class<? extends Activity> getReward) {
        Activity agree = agree(screen);
        // Advances the looper clock by one second so any delayed work queued on opening has run
        // before checking that no dialog is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Api.assertNoDialogShowing();

        agree.findViewById(R.id.btn_continue).performClick();
        // Continue must rename the keys: code becomes codepass, amount amountpass and type
        // typepass, the keys GetRewardActivity reads.
        Intent intent = shadowOf(agree).getNextStartedActivity();
        assertEquals(getReward.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/code2", intent.getStringExtra("codepass"));
        assertEquals("50 Coins", intent.getStringExtra("amountpass"));
        assertEquals("2 Dec", intent.getStringExtra("typepass"));
        assertTrue(agree.isFinishing());
    }

    @Test
    public void eachContinueOpensGetRewardWithTheExtras() {
        assertContinue(AgreeActivity.class, GetRewardActivity.class);
        assertContinue(AgreeActivityFbAds.class, GetRewardsActivityFbAds.class);
        assertContinue(AgreeActivityLeadbolt.class, GetRewardsActivityLeadbolt.class);
    }

    @Test
    public void fbAdsShowsAnInterstitialOnEveryThirdReturnVisit() {
        // Each visit raises SNOW_DENSITY by one: visits 1 to 3 store 1 to 3 and show no dialog,
        // and visit 4, the third return after the first, stores 4 and creates a dialog.
        for (int visit = 1; visit <= 4; visit++) {
            agree(AgreeActivityFbAds.class);
            int stored = RuntimeEnvironment.getApplication().getSharedPreferences("adget", Context.MODE_PRIVATE)
                    .getInt("SNOW_DENSITY", 0);
            assertEquals(visit, stored);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (visit < 4) {
                assertNull(dialog);
            } else {
                // The interstitial's "Wait" dialog, closed by its "no ad" answer.
                assertNotNull(dialog);
                assertFalse(dialog.isShowing());
            }
        }
    }
}
