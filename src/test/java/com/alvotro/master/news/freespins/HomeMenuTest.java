/*
 * Serves a document whose menu has two buttons and checks that each network's home shows them in
 * order, then that a button lacking a field leaves the list with no adapter at all.
 */
package com.alvotro.master.news.freespins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.map.layouts.cocapp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each network's home screen lists the "button" items, and its dialog closes. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private void assertListsButtons(String network, Class<? extends Activity> home, int listId) throws Exception {
        try (Api api = new Api(Api.document(network))) {
            List<View> rows = Api.rows(Api.open(home), listId);
            assertEquals(2, rows.size());
            // Each row is itself the TextView holding the button's textbutton value, so the row
            // view is cast directly.
            assertEquals("Spins", ((TextView) rows.get(0)).getText().toString());
            assertEquals("News", ((TextView) rows.get(1)).getText().toString());
            Api.assertNoDialogShowing();
        }
    }

    @Test
    public void eachHomeListsTheButtons() throws Exception {
        assertListsButtons("admob", PrimaryActivity.class, R.id.recyclebutton);
        assertListsButtons("fbads", PrimaryActivityFbAds.class, R.id.recyclebutton);
        // The Leadbolt home lays out its menu under a different list id.
        assertListsButtons("leadbolt", PrimaryActivityLeadboltAds.class, R.id.recyclebuttonleadbolt);
    }

    @Test
    public void aButtonWithAMissingFieldLeavesTheListEmpty() throws Exception {
        // This button has no adnetwork field, so the item is rejected and no adapter is ever set.
        try (Api api = new Api("{'button':[{'textbutton':'Spins','buttonid':'spin','buttonurl':''}]}".replace('\'', '"'))) {
            RecyclerView list = Api.open(PrimaryActivity.class).findViewById(R.id.recyclebutton);
            // settle() instead of rows(), because rows() waits for an adapter and would fail after
            // about five seconds.
            api.settle();
            assertNull(list.getAdapter());
        }
    }
}
