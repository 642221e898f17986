/*
 * Builds and sends the daily check-in report. handleDailyCheckinData refreshes the policy flags
 * through CheckinEventHandler, copies every stored value into a string map and publishes it as a
 * DailyStats event. The store is cleared only after a successful publish, so on failure the values
 * stay for the next run. The static scheduleJob starts the daily job, but only when the reported
 * version meets the check-in minimum.
 */
package com.motorola.oemconfig.rel.checkin;

import android.content.Context;

import com.motorola.android.checkin.provider.CheckinEventWrapper;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CheckinProcessor {
    private static final String LOG_TAG = CheckinProcessor.class.getSimpleName();
    private static final long MINIMUM_CHECKIN_SDK_VERSION = 1201000;
    private static final long MINIMUM_WALLPAPER_SDK_VERSION = 1303000L;

    private CheckinEventHandler mCheckinEventHandler;

    public CheckinProcessor(Context context) {
        mCheckinEventHandler = new CheckinEventHandler(context);
    }

    /**
     * Strips the dots from the version string and parses what is left, so a string such as
     * "12.01.000" gives 1201000. If the method is missing at runtime the result stays 0, which is
     * below both minimums.
     */
    private static long getSdkVersion(Context context) {
        long sdkVersion = 0;
        final MotoExtEnterpriseManager motoExtEnterpriseManager = new MotoExtEnterpriseManager(context);
        try {
            final String version = motoExtEnterpriseManager.getThinkshieldMobileVersion().replace(".", "");
            sdkVersion = Long.parseLong(version);
        } catch (NoSuchMethodError e) {
            Logger.d("Failed to invoke sdk method: " + e);
        }
        return sdkVersion;
    }

    public static void scheduleJob(final Context context) {
        if (!shouldRunCheckin(context)) {
            Logger.d("Checkin is not required on build lower than "
                    + MINIMUM_CHECKIN_SDK_VERSION);
            return;
        }
        CheckinSchedulerService.scheduleJob(context, true);
    }

    private static boolean shouldRunCheckin(final Context context) {
        long sdkVersion = getSdkVersion(context);
        return sdkVersion >= MINIMUM_CHECKIN_SDK_VERSION;
    }

    /**
     * Copies each map entry onto a version "1.0" event under the given tag and name, then
     * publishes it through the content resolver. A null context or any exception makes it return
     * false.
     */
    private boolean writeCheckIn(Context context, String tag, String eventName, HashMap<String, String> eventValues) {
        Logger.d(LOG_TAG + " writeCheckIn, tag: " + tag + ", EventName: " + eventName);

        boolean isDataSentToCheckin = false;

        if (context != null) {
            CheckinEventWrapper checkinEvent = new CheckinEventWrapper(tag, eventName, "1.0");
            try {
                Set<Map.Entry<String, String>> values = eventValues.entrySet();
                for (Map.Entry<String, String> valueEntry : values) {
                    String key = valueEntry.getKey();
                    String value = valueEntry.getValue();
                    Logger.d(LOG_TAG + " writeCheckIn. Setting checkingEvent value for key = " + key + " and value = " + value);
                    checkinEvent.setValue(key, value);
                }
                checkinEvent.publish(context.getContentResolver());
                isDataSentToCheckin = true;
            } catch (Exception e) {
                Logger.e(LOG_TAG + " writeCheckIn, SendDataToCheckin failed", e);
            }
        }

        if (isDataSentToCheckin) {
            Logger.d(LOG_TAG + " writeCheckIn, SendDataToCheckin successfully published");
        }

        return isDataSentToCheckin;
    }

    public void handleDailyCheckinData(Context context) {
        Logger.d(LOG_TAG + " handleDailyCheckinData()");

        HashMap<String, String> eventValues = new HashMap<>();

        final long sdkVersion = getSdkVersion(context);
        // The two wallpaper flags are reported only below the wallpaper minimum, while the other
        // three flags are logged on every run.
        if (sdkVersion < MINIMUM_WALLPAPER_SDK_VERSION) {
            mCheckinEventHandler.setWallpaperEvent();
            mCheckinEventHandler.setReadyForWallpaperEvent();
        }
        mCheckinEventHandler.setMotoTalkPriority();
        mCheckinEventHandler.setPTTRedKeyEnforced();
        mCheckinEventHandler.setDebugMode();

        // The logEvent calls above have already run init, so getAll works here. Each stored value
        // is sent as its string form, so an int 1 becomes "1".
        Map<String, ?> allEntries = CheckinDatastore.getInstance().getAll();

        for (String key : allEntries.keySet()) {
            Object value = allEntries.get(key);
            eventValues.put(key, String.valueOf(value));
        }

        if (writeCheckIn(context, "MOT_OEM", "DailyStats", eventValues)) {
            CheckinDatastore.getInstance().resetValues();
            Logger.d(LOG_TAG + " handleDailyCheckinData, Data sent to checkin");
        } else {
            Logger.d(LOG_TAG + " handleDailyCheckinData, SendDataToCheckin failed");
        }
    }
}
