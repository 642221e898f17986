/*
 * Records policy states as check-in events. Each setter reads one flag from the preferences
 * helper, turns it into 1 or 0 and passes it to logEvent. logEvent first makes sure the datastore
 * is open and the daily job is scheduled, then stores the value under a short event name.
 */
package com.motorola.oemconfig.rel.checkin;

import android.content.Context;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.data.SharedPreferencesHelper;

public class CheckinEventHandler {
    private static final String LOG_TAG = CheckinEventHandler.class.getSimpleName();

    private SharedPreferencesHelper mSharedPreferencesHelper;
    private Context mContext;

    public CheckinEventHandler(Context context) {
        mContext = context;
        mSharedPreferencesHelper = new SharedPreferencesHelper(context);
    }

    private void scheduleDailyChecking() {
        CheckinProcessor.scheduleJob(mContext);
    }

    /**
     * init does nothing after its first call, but CheckinProcessor.scheduleJob always forces a
     * reschedule when check-in applies. So each logged event cancels and re-creates the pending
     * job.
     */
    public void checkAndInitDependency() {
        CheckinDatastore.getInstance().init(mContext);
        scheduleDailyChecking();
    }

    public void logEvent(String eventName, int value) {
        Logger.d(LOG_TAG + " logEvent........... with " + eventName);
        checkAndInitDependency();
        CheckinDatastore.getInstance().setIntValue(eventName, value);
    }

    public void setDebugMode() {
        logEvent("dm", (mSharedPreferencesHelper.isDebugModeEnabled() ? 1 : 0));
    }

    public void setMotoTalkPriority() {
        logEvent("dkr_mot", (mSharedPreferencesHelper.isMotoTalkPriorityPolicyApplied() ? 1 : 0));
    }

    public void setPTTRedKeyEnforced() {
        logEvent("ptt", (mSharedPreferencesHelper.isPTTRedKeyEnforced() ? 1 : 0));
    }

    public void setReadyForWallpaperEvent() {
        logEvent("rfw", (mSharedPreferencesHelper.isReadyForWallpaperPolicyApplied() ? 1 : 0));
    }

    public void setWallpaperEvent() {
        logEvent("sw", (mSharedPreferencesHelper.isMobileWallpaperPolicyApplied() ? 1 : 0));
    }
}
