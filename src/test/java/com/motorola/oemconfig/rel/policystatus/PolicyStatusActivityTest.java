/*
 * Robolectric tests for the policy status screen. Each test writes preferences first, because the
 * activity reads them while setup() runs. The first test fills the screen. It then checks the
 * last-sync label and every row of the list against the app's policy_titles array, sorted. Only
 * the title stored as "true" should be shown activated in green, and every other title deactivated
 * in red. The second test checks that the activity finishes itself when "prefPolicyState" is
 * missing or "false".
 */
package com.motorola.oemconfig.rel.policystatus;

import static com.motorola.oemconfig.rel.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PolicyStatusActivityTest {

    private final Application app = TestSupport.app();
    private final PrefsMotoOemConfig prefs = new PrefsMotoOemConfig(app);

    @Test
    public void showsEveryPolicyTitleSortedWithItsState() throws Exception {
        String active = app.getString(R.string.airplane_mode_policy_title);
        // This flag gates the whole screen: without "true" here the activity finishes during
        // setup, as the second test shows.
        prefs.savePrefString("prefPolicyState", "true");
        // The policy's display title is also its preference key, so the stored state is looked up
        // by the same string the row shows.
        prefs.savePrefString(active, "true");
        // A title stored as "false" must look the same as a title with no stored value, because
        // the loop only singles out the one title held in active.
        prefs.savePrefString(app.getString(R.string.data_roaming_by_app_title), "false");
        prefs.savePrefString(PolicyStatus.PREF_LAST_TIME_SYNC, "2024-05-02 10:11:12.013");
        PolicyStatusActivity activity = Robolectric.buildActivity(PolicyStatusActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // The label is the fixed prefix "Last timed sync: " followed by the stored string
        // unchanged.
        assertEquals("Last timed sync: 2024-05-02 10:11:12.013",
                ((TextView) activity.findViewById(R.id.last_time_sync)).getText().toString());

        String[] titles = app.getResources().getStringArray(R.array.policy_titles);
        // The expected order is plain String.compareTo order, so the adapter must list titles in
        // that same order for row i to match titles[i].
        Arrays.sort(titles);
        RecyclerView list = activity.findViewById(R.id.policy_status_recyclerview);
        PolicyStatusRecyclerViewAdapter adapter = (PolicyStatusRecyclerViewAdapter) list.getAdapter();
        // Waiting on the item count rather than asserting it at once allows the list to be filled
        // after setup() returns.
        await(() -> adapter.getItemCount() == titles.length);
        for (int i = 0; i < titles.length; i++) {
            // Rows are built and bound by hand through the adapter instead of read from the
            // laid-out RecyclerView, so every position is checked, even ones that would be off
            // screen.
            PolicyStatusViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            boolean on = titles[i].equals(active);
            assertEquals(titles[i], row.getPolicyBundle().getText().toString());
            assertEquals(app.getString(on ? R.string.policy_status_activated : R.string.policy_status_deactivated),
                    row.getPolicyStatus().getText().toString());
            // The flag colour is read back by casting the background to ColorDrawable, so the
            // adapter must set a plain colour there.
            assertEquals(on ? Color.GREEN : Color.RED,
                    ((ColorDrawable) row.getPolicyStatusFlag().getBackground()).getColor());
        }
    }

    @Test
    public void closesItselfUnlessPolicyStatusIsOn() {
        // Here no "prefPolicyState" has been saved at all; the next lines repeat the check with
        // the value "false".
        assertTrue(Robolectric.buildActivity(PolicyStatusActivity.class).setup().get().isFinishing());
        prefs.savePrefString("prefPolicyState", "false");
        assertTrue(Robolectric.buildActivity(PolicyStatusActivity.class).setup().get().isFinishing());
    }
}
