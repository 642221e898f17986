/*
 * Binds the preference helper to the "prefs-motooemconfig" file and defines the key strings stored
 * in it.
 */
package com.motorola.oemconfig.rel.utils.preferences;

import android.content.Context;

public class PrefsMotoOemConfig extends BasePreferences {
    /**
     * This instance field is already initialized when the constructor body runs after super, so
     * setPrefName receives the name. It is separate from the parent's private field of the same
     * name.
     */
    private final String mPrefName = "prefs-motooemconfig";

    public PrefsMotoOemConfig(Context context) {
        super(context);
        // The parent constructor only stores the Context, so the name is set before any preference
        // access can happen.
        setPrefName(mPrefName);
    }

    /**
     * These are keys for entries in this file, used with the inherited getPrefString,
     * savePrefString and removePref. Values go in as strings, because those are the only typed
     * accessors the parent offers.
     */
    public static final String PREF_DEBUGMODE_STATE = "prefDebugModeState";

    public static final String PREF_DEBUGMODE_LOG_SIZE = "prefDebugModeLogSize";

    public static final String PREF_CUSTOM_BOOT_LOGO_TYPE = "prefCustomBootLogoType";
    public static final String PREF_CUSTOM_BOOT_LOGO_VALUE = "prefCustomBootLogoValue";

    public static final String PREF_CUSTOM_SHUTDOWN_LOGO_TYPE = "prefCustomShutdownLogoType";
    public static final String PREF_CUSTOM_SHUTDOWN_LOGO_VALUE = "prefCustomShutdownLogoValue";

    public static final String PREF_WALLPAPER_HOME_SCREEN_TYPE = "prefWallpaperHomeScreenType";
    public static final String PREF_WALLPAPER_HOME_SCREEN_CONTENT = "prefWallpaperHomeScreenContent";

    public static final String PREF_WALLPAPER_LOCK_SCREEN_TYPE = "prefWallpaperLockScreenType";
    public static final String PREF_WALLPAPER_LOCK_SCREEN_CONTENT = "prefWallpaperLockScreenContent";

    public static final String PREF_READYFOR_WALLPAPER_URL = "prefReadyForWallpaperUrl";

    public static final String PREF_PTT_RED_KEY = "prefPttRedKey";

    public static final String PREF_MOTO_TALK_PRIORITY = "prefMotoTalkPriority";

    public static final String PREF_DISALLOW_UNSECURE_NETWORKS = "prefDisallowUnsecureNetworks";

    public static final String PREF_WIFI_SSID_RESTRICTION_STATE = "prefWifiSsidRestrictionState";

    public static final String PREF_POLICY_STATUS = "prefPolicyState";
}
