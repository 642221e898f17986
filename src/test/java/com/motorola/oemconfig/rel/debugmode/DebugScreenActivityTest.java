/*
 * Covers the debug log screen and the log store behind it. The first test inserts three entries,
 * waits for the list to fill and checks each row's text, timestamp format and status colour. It
 * then shares the log as a CSV through a content URI, parses it back, and filters the list with
 * the search view. Other tests check that the screen finishes unless debug mode is stored as on,
 * and that the store keeps only the newest entries up to the configured size while updates fold
 * earlier messages into a history.
 */
package com.motorola.oemconfig.rel.debugmode;

import static com.motorola.oemconfig.rel.TestSupport.await;
import static com.motorola.oemconfig.rel.TestSupport.bundle;
import static com.motorola.oemconfig.rel.TestSupport.debugLog;
import static com.motorola.oemconfig.rel.TestSupport.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.RepoContainer;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DebugScreenActivityTest {

    private final Application app = TestSupport.app();

    @Test
    public void listsSearchesAndSharesTheDebugLog() throws Exception {
        // Debug mode must be stored as on before the screen starts, because otherwise the screen
        // finishes itself, as the second test shows.
        new PrefsMotoOemConfig(app).savePrefString("prefDebugModeState", "true");
        DebugModeAdapter log = new DebugModeAdapter(app);
        log.addDebugEntry("wifi", "Wi-Fi", "enabled", true);
        log.addDebugEntry("vpn", "VPN", "refused: host a, port b\nretrying", false);
        // The last argument sets the status. True, false and a non-boolean value give Success,
        // Fail and Info rows, and the CSV writes them as true, false and null.
        log.addDebugEntry("sync", "Sync", "started", 7L);
        log.insertAllDebugEntries();
        // Waits until the store holds all three entries before the screen starts and queries it.
        debugLog(app, 3);
        DebugScreenActivity activity = Robolectric.buildActivity(DebugScreenActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.debug_recyclerview);
        DebugScreenRecyclerViewAdapter adapter = (DebugScreenRecyclerViewAdapter) list.getAdapter();
        // The adapter fills from a thread of its own, so the main looper is run until it holds all
        // three rows.
        await(() -> adapter.getItemCount() == 3);

        // Rows are expected newest first, so sync, added last, sits at position 0. Each title
        // joins the key and the name with a hyphen.
        String[][] shown = {{"sync - Sync", "started", "Info"},
                {"vpn - VPN", "refused: host a, port b\nretrying", "Fail"}, {"wifi - Wi-Fi", "enabled", "Success"}};
        int[] colours = {Color.BLUE, Color.RED, Color.GREEN};
        for (int i = 0; i < 3; i++) {
            DebugScreenViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            assertEquals(shown[i][0], row.getPolicyBundle().getText().toString());
            assertTrue(row.getLastTimeSync().getText().toString()
                    .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
            assertEquals(shown[i][1], row.getLogMessageCurrent().getText().toString());
            assertEquals(shown[i][2], row.getPolicyStatus().getText().toString());
            assertEquals(colours[i], ((ColorDrawable) row.getPolicyStatusFlag().getBackground()).getColor());
        }

        // Registering an activity that accepts text/csv sends gives the share action something to
        // resolve to, so its started intent can be captured.
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Share");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/csv");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, send);
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.debugscreen_share));

        // The export is written to debugmode.csv in the external cache directory and exposed
        // through the app's file provider authority.
        assertTrue(new File(app.getExternalCacheDir(), "debugmode.csv").exists());
        Intent shared = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/csv", shared.getType());
        Uri uri = shared.getData();
        assertEquals("content://com.motorola.oemconfig.provider", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals(uri, shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        List<List<String>> rows;
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            rows = readCsv(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(Arrays.asList("Policy Group", "Timestamp", "Message", "Previous Message", "Status"), rows.get(0));
        assertEquals(4, rows.size());
        // The expected CSV rows follow the adapter's order. The previous message column is empty
        // because none of these entries was updated.
        String[] statuses = {"null", "false", "true"};
        for (int i = 0; i < 3; i++) {
            DebugEntryModel entry = adapter.getAdapterData().get(i);
            assertEquals(Arrays.asList(shown[i][0], entry.getTimestamp(), shown[i][1], "", statuses[i]),
                    rows.get(i + 1));
        }

        SearchView search = (SearchView) menu.findItem(R.id.debugscreen_search).getActionView();
        // Matching ignores case: PORT B finds the VPN entry's message, and wi-fi finds the Wi-Fi
        // title, the only entry whose status is true.
        search.setQuery("PORT B", false);
        await(() -> adapter.getItemCount() == 1);
        assertEquals("vpn - VPN", adapter.getAdapterData().get(0).getEntryTitle());
        search.setQuery("wi-fi", false);
        await(() -> adapter.getItemCount() == 1 && Boolean.TRUE.equals(adapter.getAdapterData().get(0).getStatus()));
    }

    @Test
    public void closesItselfUnlessDebugModeIsOn() {
        assertTrue(Robolectric.buildActivity(DebugScreenActivity.class).setup().get().isFinishing());
        new PrefsMotoOemConfig(app).savePrefString("prefDebugModeState", "false");
        assertTrue(Robolectric.buildActivity(DebugScreenActivity.class).setup().get().isFinishing());
    }

    @Test
    public void logKeepsTheNewestEntriesOfTheConfiguredSizeAndUpdatesKeepHistory() throws Exception {
        // A policy pass with debug mode on and a log size of 3 sets the limit that the inserts
        // below run against.
        resolve(app, bundle("debugToolsPolicies", bundle("debugMode",
                bundle("debugModeEnable", "true", "debugModeLogSize", "3"))));
        debugLog(app, 1);
        DebugEntryRepo repo = RepoContainer.Companion.getInstance(app).getDebugEntryRepo();
        List<String> titles = new ArrayList<>();
        List<String> firstPage = new ArrayList<>();
        String[] times = new String[3];
        // Room refuses queries on the main thread, so the inserts, reads and updates run on a
        // separate executor and the test waits for it to finish.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 1; i <= 5; i++) {
                repo.insert(new DebugEntryModel(DebugEntryModel.Companion.getFormattedDate(new Date()),
                        "entry " + i, "message " + i, true, i));
            }
            // Five inserts against a limit of 3 leave entries 5, 4 and 3. getEntriesRange(0, 2,
            // true) then returns the first two of those, newest first.
            repo.getAll(true).forEach(e -> titles.add(e.getEntryTitle()));
            repo.getEntriesRange(0, 2, true).forEach(e -> firstPage.add(e.getEntryTitle()));
            times[0] = repo.getAll(true).get(0).getTimestamp();
            times[1] = DebugEntryModel.Companion.getFormattedDate(new Date());
            // Both updates target transaction id 5, the newest entry. Its original timestamp is
            // saved in times[0] before it is overwritten.
            repo.update(times[1], "retried", false, 5);
            times[2] = DebugEntryModel.Companion.getFormattedDate(new Date());
            repo.update(times[2], "done", true, 5);
        }).get();
        assertEquals(Arrays.asList("entry 5", "entry 4", "entry 3"), titles);
        assertEquals(Arrays.asList("entry 5", "entry 4"), firstPage);

        DebugEntryModel updated = debugLog(app, 3).get(0);
        assertEquals(Arrays.asList(5L, times[2], "done", true),
                Arrays.asList(updated.getTransactionId(), updated.getTimestamp(), updated.getCurrentMessage(),
                        updated.getStatus()));
        // Each update prepends the timestamp and message it replaces, each followed by a space and
        // a newline. After the updates to retried and then done, the history reads times[1] and
        // retried, then times[0] and message 5.
        assertEquals(times[1] + " \nretried \n" + times[0] + " \nmessage 5 \n", updated.getPreviousMessage());
    }

    /** RFC 4180: fields split by commas, rows by line breaks, quoted fields with "" for a quote. */
    private static List<List<String>> readCsv(String text) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A doubled quote inside a quoted field adds one quote and skips the second, and a
            // lone quote toggles quoted mode. Outside quotes, a comma ends a field, a newline also
            // ends the row, and carriage returns are dropped.
            if (quoted && c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                field.append(c);
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && (c == ',' || c == '\n')) {
                row.add(field.toString());
                field.setLength(0);
                if (c == '\n') {
                    rows.add(row);
                    row = new ArrayList<>();
                }
            } else if (quoted || c != '\r') {
                field.append(c);
            }
        }
        // A row is added only when its newline is read, so text after the last line break is not
        // returned.
        return rows;
    }
}
