/*
 * Keeps each policy's activated state as a "true" or "false" string in the app preferences, keyed
 * by the policy title. Callers stage states in an in-memory map with addStatusEntry and then call
 * writeToSharedPreference, which writes every staged entry and stamps the sync time. Reads never
 * consult the map and always go to the stored strings. makeDefaultPolicyStatus seeds every title
 * in the policy_titles resource array as false on the first run, and getPolicyStatusList turns the
 * same array into sorted models for display.
 */
package com.motorola.oemconfig.rel.policystatus;

import android.content.Context;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;
import com.motorola.oemconfig.repository.debugmode.policystate.PolicyStateModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyStatus {

    private static final String TAG = PolicyStatus.class.getSimpleName();
    /**
     * Staged states waiting for writeToSharedPreference. A second addStatusEntry for the same
     * title replaces the first, and entries stay after writing, so a later write stores them
     * again.
     */
    private Map<String, Boolean> mPolicyStatus;
    private Context mContext;
    private PrefsMotoOemConfig mPrefs;

    /**
     * Preference key of the formatted time of the last writeToSharedPreference; the status screen
     * also reads it.
     */
    public static final String PREF_LAST_TIME_SYNC = "prefLastTimeSync";
    private static final String FIRST_STATUS_KEY = "first_status_key";

    public PolicyStatus(Context context) {
        setContext(context);
        setPolicyStatusMap(new HashMap<String, Boolean>());
        setMotoOemConfigPrefs(new PrefsMotoOemConfig(getContext()));
    }

    private Context getContext() {
        return mContext;
    }

    private void setContext(Context context) {
        this.mContext = context;
    }

    private Map<String, Boolean> getPolicyStatusMap() {
        return mPolicyStatus;
    }

    private void setPolicyStatusMap(Map<String, Boolean> policyStatus) {
        this.mPolicyStatus = policyStatus;
    }

    private PrefsMotoOemConfig getPreference() {
        return mPrefs;
    }

    private void setMotoOemConfigPrefs(PrefsMotoOemConfig prefs) {
        this.mPrefs = prefs;
    }

    private void saveLastTimeSync() {
        getPreference().savePrefString(PolicyStatus.PREF_LAST_TIME_SYNC, DebugEntryModel.Companion.getFormattedDate(new Date()));
    }

    /**
     * Any stored text other than "true" in any letter case, including null, parses to false.
     */
    private boolean getStoredStatus(String policyTitle) {
        return Boolean.parseBoolean(getPreference().getPrefString(policyTitle));
    }

    private void savePrefString(String policyTitle, boolean policyStatus) {
        getPreference().savePrefString(policyTitle, String.valueOf(policyStatus));
    }

    private void writeToSharedPreferenceInternal() {
        for (Map.Entry<String, Boolean> entry : getPolicyStatusMap().entrySet()) {
            savePrefString(entry.getKey(), entry.getValue());
        }
    }

    private void addEntry(String policyTitle, boolean policyStatus) {
        getPolicyStatusMap().put(policyTitle, policyStatus);
    }

    public void addStatusEntry(String policyTitle, boolean policyStatus){
        addEntry(policyTitle, policyStatus);
    }

    /**
     * Writes one state straight to preferences without touching any instance map or the last-sync
     * time.
     */
    public static void insertOne(Context context, String policyTitle, boolean policyStatus) {
        PrefsMotoOemConfig pref = new PrefsMotoOemConfig(context);
        pref.savePrefString(policyTitle, String.valueOf(policyStatus));
    }

    public void makeDefaultPolicyStatus() {
        int status;
        // An unparsable value marks the first run: store the marker and reset all policies
        try {
            status = Integer.parseInt(getPreference().getPrefString(FIRST_STATUS_KEY));
        } catch (NumberFormatException exception) {
            status = 0;
            Logger.e(TAG, "Could not parse number");
            getPreference().savePrefString(FIRST_STATUS_KEY, String.valueOf(1));
        }
        // A stored marker that parses to a non-zero number means defaults were seeded already. A
        // stored 0 falls through and reseeds without rewriting the marker.
        if (status != 0) {
            return;
        }
        String[] policyTitleArray = getContext().getResources().getStringArray(R.array.policy_titles);
        for (String policyTitle : policyTitleArray) {
            savePrefString(policyTitle, false);
        }
    }

    public List<PolicyStateModel> getPolicyStatusList() {
        List<PolicyStateModel> policyStatusList = new ArrayList<>();
        String[] policyTitleArray = getContext().getResources().getStringArray(R.array.policy_titles);
        for (String policyTitle : policyTitleArray) {
            policyStatusList.add(new PolicyStateModel(policyTitle, getStoredStatus(policyTitle)));
        }
        // Sorting by key makes the list order independent of the order of titles in the resource
        // array.
        policyStatusList.sort(Comparator.comparing(PolicyStateModel::getPolicyKey));
        return policyStatusList;
    }

    public void writeToSharedPreference() {
        // Entries are written before the timestamp, so the stamp is saved only after every staged
        // state.
        writeToSharedPreferenceInternal();
        saveLastTimeSync();
    }

    public boolean getStatusEntry(String policyTitle) {
        return getStoredStatus(policyTitle);
    }

}
