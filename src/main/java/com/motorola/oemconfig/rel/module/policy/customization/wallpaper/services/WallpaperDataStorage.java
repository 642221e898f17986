/*
 * Stores and restores per-screen wallpaper settings in the PrefsMotoOemConfig preferences. Each
 * side keeps two strings: a type and a content value, one pair for the home screen and one for the
 * lock screen. savePreferences walks a list of WallpaperBundle objects and sends each one to a
 * side by comparing the bundle's name with the localized label that getScreenName gets through
 * WallpaperConfig. The two getters rebuild bundles from the same keys and label them with the same
 * screen names, so a bundle saved here comes back with an equal name.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services;

import android.content.Context;

import androidx.annotation.NonNull;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.config.WallpaperConfig;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.config.WallpaperConfig.ScreenTypes;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.exceptions.InvalidScreenException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.model.WallpaperBundle;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import java.util.List;

public class WallpaperDataStorage {

    /**
     * Used both to resolve screen-name strings and to build each preferences helper.
     */
    private final Context mContext;
    public WallpaperDataStorage(Context context) {
        this.mContext = context;
    }

    private PrefsMotoOemConfig getPrefsMotoOemConfig() {
        // A new helper is built on every call, so each save or read in this class creates its own
        // instance.
        return new PrefsMotoOemConfig(mContext);
    }
    private String getScreenName(int screen) {
        String screenName;
        try{
            // Resolves the resource id for the screen constant and reads its localized label. An
            // unknown screen throws InvalidScreenException, which is logged and replaced by a
            // fixed placeholder name instead of being passed up.
            screenName = mContext.getString(WallpaperConfig.getScreenNameResourceId(screen));
        }catch (InvalidScreenException invalidScreen){
            Logger.e("set wallpaper: invalid screen");
            screenName = "Invalid screen";
        }
        return screenName;
    }

    // Screen 1 is the home screen, 2 the lock screen and 3 both screens.
    private boolean isHomeOrBothScreenUseCase(int screen, WallpaperBundle wallpaperBundle) {
        // True only when the requested screen covers the home side and the bundle's name equals
        // the home label. For example, HOME_AND_LOCK_SCREEN with a bundle named like the home
        // screen matches, but the same screen with a lock-named bundle does not.
        return (screen == ScreenTypes.HOME_SCREEN || screen == ScreenTypes.HOME_AND_LOCK_SCREEN) && wallpaperBundle.getName().equals(getScreenName(ScreenTypes.HOME_SCREEN));
    }

    private boolean isLockOrBothScreenUseCase(int screen, WallpaperBundle wallpaperBundle) {
        return (screen == ScreenTypes.LOCK_SCREEN || screen == ScreenTypes.HOME_AND_LOCK_SCREEN) && wallpaperBundle.getName().equals(getScreenName(ScreenTypes.LOCK_SCREEN));
    }

    private void saveHomeScreenPreference(WallpaperBundle wallpaperBundle) {
        getPrefsMotoOemConfig().savePrefString("prefWallpaperHomeScreenType", wallpaperBundle.getType());
        getPrefsMotoOemConfig().savePrefString("prefWallpaperHomeScreenContent", wallpaperBundle.getContent());
    }

    private void saveLockScreenPreferences(WallpaperBundle wallpaperBundle) {
        getPrefsMotoOemConfig().savePrefString("prefWallpaperLockScreenType", wallpaperBundle.getType());
        getPrefsMotoOemConfig().savePrefString("prefWallpaperLockScreenContent", wallpaperBundle.getContent());
    }

    @NonNull
    public WallpaperBundle getHomeScreenBundleFromPreferences() {
        return new WallpaperBundle(
                getScreenName(ScreenTypes.HOME_SCREEN),
                getPrefsMotoOemConfig().getPrefString("prefWallpaperHomeScreenType"),
                getPrefsMotoOemConfig().getPrefString("prefWallpaperHomeScreenContent")
        );
    }
    @NonNull
    public WallpaperBundle getLockScreenBundleFromPreferences() {
        return new WallpaperBundle(
                getScreenName(ScreenTypes.LOCK_SCREEN),
                getPrefsMotoOemConfig().getPrefString("prefWallpaperLockScreenType"),
                getPrefsMotoOemConfig().getPrefString("prefWallpaperLockScreenContent")
        );
    }

    public void savePreferences(int screen, List<WallpaperBundle> wallpaperBundles){
        for(WallpaperBundle wallpaperBundle : wallpaperBundles) {
            // The else-if stores each bundle under at most one side. A bundle is skipped if its
            // name matches neither label or if the requested screen does not cover its side, for
            // example a lock-named bundle when screen is HOME_SCREEN.
            if (isHomeOrBothScreenUseCase(screen, wallpaperBundle)) {
                saveHomeScreenPreference(wallpaperBundle);
            }else if (isLockOrBothScreenUseCase(screen, wallpaperBundle)) {
                saveLockScreenPreferences(wallpaperBundle);
            }
        }
    }
}
