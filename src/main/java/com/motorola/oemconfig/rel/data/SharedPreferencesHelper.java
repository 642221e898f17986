package com.motorola.oemconfig.rel.data;

import android.content.Context;
import android.text.TextUtils;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import java.text.ParseException;

/**
 * Reads policy state from the OEMConfig preference store. Every check fetches fresh values on each
 * call; nothing is cached here.
 */
public class SharedPreferencesHelper {
    private final PrefsMotoOemConfig mPrefsMotoOemConfig;

    public SharedPreferencesHelper(Context context) {
        mPrefsMotoOemConfig = new PrefsMotoOemConfig(context);
    }

    /**
     * Check if debug mode is enabled
     * @return True if Debug Mode is enabled
     */
    public boolean isDebugModeEnabled () {
        boolean result = false;
        String value = mPrefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_DEBUGMODE_STATE);
        try {
            // An empty value short-circuits before parsing, so an unset preference means disabled.
            // A value DataHandle rejects is logged and also reported as disabled.
            if (!TextUtils.isEmpty(value) && DataHandle.parseBoolean(value)) {
                result = true;
            }
        } catch (ParseException ex) {
            Logger.e("Value for Debug Mode is not valid");
            result = false;
        }
        return result;
    }

    /**
     * Check if PTT the policy value "Red key" has Enforced
     * @return True if policy is enforced
     */
    public boolean isPTTRedKeyEnforced() {
        String value = mPrefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_PTT_RED_KEY);
        boolean result = false;
        try {
            // A value DataHandle rejects with ParseException is logged and reported as not
            // enforced.
            result = DataHandle.parseBoolean(value);
        } catch (ParseException ex) {
            Logger.e("Value for PTT on red key is not valid");
            result = false;
        }
        return result;
    }

    /**
     * Check if Ready for Wallpaper policy values have been set
     * @return True if the data was set
     */
    public boolean isReadyForWallpaperPolicyApplied() {
        String valueUrl = mPrefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_READYFOR_WALLPAPER_URL);
        // Only the URL decides. Any non-empty value counts as applied.
        return !TextUtils.isEmpty(valueUrl);
    }

    /**
     * Check if MobileWallpaper policy values have been set
     * @return True if the data was set
     */
    public boolean isMobileWallpaperPolicyApplied() {
        String valueHomeType = mPrefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_WALLPAPER_HOME_SCREEN_TYPE);
        String valueHomeContent = mPrefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_WALLPAPER_HOME_SCREEN_CONTENT);
        String valueLockType = mPrefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_WALLPAPER_LOCK_SCREEN_TYPE);
        String valueLockContent = mPrefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_WALLPAPER_LOCK_SCREEN_CONTENT);

        // Applied when either screen has both a type and content. For example, home type and
        // content set with lock unset gives true; home type alone with nothing else gives false.
        return (!TextUtils.isEmpty(valueHomeType) && !TextUtils.isEmpty(valueHomeContent))
                || (!TextUtils.isEmpty(valueLockType) && !TextUtils.isEmpty(valueLockContent));
    }

    /**
     * Check if Moto Talk policy value "Priority" has Enforced
     * @return True if policy is enforced
     */
    public boolean isMotoTalkPriorityPolicyApplied() {
        String value = mPrefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_MOTO_TALK_PRIORITY);
        boolean result = false;
        try {
            // A value DataHandle rejects with ParseException is logged and reported as not
            // applied.
            result = DataHandle.parseBoolean(value);
        } catch (ParseException ex) {
            Logger.e("Value for Moto Talk Priority is not valid");
            result = false;
        }
        return result;
    }
}
