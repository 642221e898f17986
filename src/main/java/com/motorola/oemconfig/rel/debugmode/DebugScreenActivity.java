/*
 * Shows the stored debug-mode log entries in a searchable list and lets the user share them as a
 * CSV file. onCreate builds the list and its adapter. onResume closes the screen unless the
 * debug-mode preference reads "true"; otherwise it starts LoadLogTask, which reads the repository
 * off the UI thread and posts the results into the adapter. The menu adds a search box that feeds
 * the adapter's filter and a share action that writes the adapter's current list to CSV and hands
 * it to the file provider.
 */
package com.motorola.oemconfig.rel.debugmode;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.debugmode.export.DebugModeCsvFileGenerator;
import com.motorola.oemconfig.rel.debugmode.export.DebugModeFileProvider;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.RepoContainer;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebugScreenActivity extends AppCompatActivity {
    private static final String LOG_TAG = "DebugScreenActivity";
    /**
     * Set in onCreate. LoadLogTask skips posting while it is still null, but the menu handlers use
     * it without a check.
     */
    private DebugScreenRecyclerViewAdapter mAdapter;

    private final int currentApiVersion = Build.VERSION.SDK_INT;

    /**
     * Runs on a background thread. It reads every entry from the repository; filling the adapter
     * is posted to the UI thread.
     */
    public class LoadLogTask implements Runnable {
        @Override
        public void run() {
            List<DebugEntryModel> dataToUpdate = RepoContainer.Companion
                    .getInstance(getApplicationContext())
                    .getDebugEntryRepo()
                    .getAll(true);

            if (mAdapter != null) {
                // Adapter lists are changed and notified only on the UI thread, as RecyclerView
                // requires. Both the shown list and the full copy used by search are replaced, so
                // after a reload every entry is shown even if a search query is still typed.
                runOnUiThread(() -> {
                    mAdapter.getAdapterData().clear();
                    mAdapter.getAdapterData().addAll(dataToUpdate);
                    mAdapter.saveFullLog(dataToUpdate);
                    mAdapter.notifyDataSetChanged();
                });
            }
        }
    }

    private void runThreadInBackground() {
        // A new single-thread executor is made for each call. Calling shutdown right after execute
        // still lets the submitted task finish, and then the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(
                new LoadLogTask()
        );
        executorService.shutdown();
    }

    private void searchOptionInit(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.debugscreen_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // The inner text field of the AppCompat SearchView is looked up by its library id so that
        // its hint and typed text can be drawn in white.
        AutoCompleteTextView autoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        autoComplete.setHintTextColor(Color.WHITE);
        autoComplete.setTextColor(Color.WHITE);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filter.filter runs performFiltering on a worker thread and publishes the result
                // on the UI thread. Clearing focus afterwards closes the keyboard once the query
                // is submitted.
                mAdapter.getFilter().filter(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, so the list narrows as the user types; clearing the
                // text shows the full log again.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge drawing is switched on only from Android 15 (API 35) upward.
        if (currentApiVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The home-as-up arrow is handled in onOptionsItemSelected, where it closes the
            // screen.
            supportActionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_debug_mode);
        RecyclerView recyclerView = findViewById(R.id.debug_recyclerview);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts empty; entries arrive only when onResume runs LoadLogTask.
        mAdapter = new DebugScreenRecyclerViewAdapter(getApplicationContext());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_debugscreen, menu);

        searchOptionInit(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.debugscreen_share) {
            try {
                // The CSV is built from the list currently shown, so an active search limits the
                // export to the matching entries. A generation error is only logged, and sharing
                // is still started afterwards.
                DebugModeCsvFileGenerator.generateCsvFile(getApplicationContext(), mAdapter.getAdapterData());
            } catch (Exception e) {
                Log.e(LOG_TAG, "CSV could not be generated: " + e);
            }

            DebugModeFileProvider.shareFile(getApplicationContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Boolean.parseBoolean accepts only "true" in any letter case, so any other stored text,
        // such as "1" or "yes", closes the screen just as an empty value does.
        PrefsMotoOemConfig prefsMotoOemConfig = new PrefsMotoOemConfig(getApplicationContext());
        String loadedPrefStr = prefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_DEBUGMODE_STATE);

        // If Debug mode pref is false, we have to close the current activity (the Debug Mode DebugScreenActivity)
        if (loadedPrefStr.isEmpty() || !Boolean.parseBoolean(loadedPrefStr)) {
            try {
                finish();
                // Returning here skips the reload, so a screen being closed never starts the
                // background read.
                return;
            } catch (Exception ex) {
                Logger.e("onResume()", ex);
            }
        }

        // Reloading on every resume makes entries written while the screen was hidden appear when
        // it returns.
        runThreadInBackground();
    }
}
