/*
 * Shows every policy with its stored activated state, plus the last sync time, but only while the
 * stored overall policy-status flag reads true. onCreate builds the list view and its empty
 * adapter and shows the sync time once. Each onResume checks the flag and closes the screen when
 * it is not true. Otherwise it loads the states on a background thread and hands them back to the
 * main thread to refill the adapter.
 */
package com.motorola.oemconfig.rel.policystatus;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.utils.preferences.BasePreferences;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.debugmode.policystate.PolicyStateModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PolicyStatusActivity extends AppCompatActivity {
    PolicyStatusRecyclerViewAdapter mAdapter;
    private PolicyStatus mPolicyStatus;
    /**
     * Read once per instance and used only to turn on edge-to-edge drawing at API level 35
     * (VANILLA_ICE_CREAM) and above.
     */
    private final int currentApiVersion = Build.VERSION.SDK_INT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (currentApiVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_policy_status);
        final RecyclerView recyclerView = findViewById(R.id.policy_status_recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new PolicyStatusRecyclerViewAdapter(getApplicationContext());
        recyclerView.setAdapter(mAdapter);
        BasePreferences preferences = new PrefsMotoOemConfig(getApplicationContext());
        TextView timeSyncTextView = findViewById(R.id.last_time_sync);
        // The sync time is read only here, so later onResume calls do not refresh it while the
        // activity stays created.
        timeSyncTextView.setText("Last timed sync: " + preferences.getPrefString(PolicyStatus.PREF_LAST_TIME_SYNC));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isValid = false;
        BasePreferences preferences = new PrefsMotoOemConfig(getApplicationContext());
        String policyState = preferences.getPrefString(PrefsMotoOemConfig.PREF_POLICY_STATUS);
        // An empty or unparsable flag leaves isValid false, so the screen closes.
        if (!policyState.isEmpty()) {
            isValid = Boolean.parseBoolean(policyState);
        }
        if (!isValid) {
            try {
                finish();
                return;
            } catch (Exception e) {
                Logger.e("onResume()", e);
            }
        }
        // Runs on each resume, so returning to the screen reloads the states from preferences.
        runThreadInBackground();
    }

    private void runThreadInBackground() {
        // A fresh single-thread executor is made per call. Calling shutdown right after execute
        // still lets the queued refresher run, and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Runnable refresher = new PolicyStatusRefresher();
        executor.execute(refresher);
        executor.shutdown();
    }

    /**
     * Reads preferences off the main thread, and replaces mPolicyStatus on every run.
     */
    public class PolicyStatusRefresher implements Runnable {

        @Override
        public void run() {
            mPolicyStatus = new PolicyStatus(getApplicationContext());
            List<PolicyStateModel> policyStatusList = mPolicyStatus.getPolicyStatusList();
            // The adapter keeps one final list, so it is refilled in place, on the main thread
            // that reads it.
            runOnUiThread(() -> {
                mAdapter.getAdapterData().clear();
                mAdapter.getAdapterData().addAll(policyStatusList);
                mAdapter.notifyDataSetChanged();
            });
        }

    }
}
