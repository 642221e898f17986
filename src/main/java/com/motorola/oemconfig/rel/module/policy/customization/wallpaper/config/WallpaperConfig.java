/*
 * Defines the screen-type constants used across the wallpaper policy and maps each one to the
 * string resource of its display name. ScreenTypes is an IntDef with source retention, so it
 * checks int arguments only at build time. At runtime, getScreenNameResourceId rejects any other
 * int.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.config;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.exceptions.InvalidScreenException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WallpaperConfig {

    @IntDef({ScreenTypes.HOME_SCREEN, ScreenTypes.LOCK_SCREEN, ScreenTypes.HOME_AND_LOCK_SCREEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenTypes {
        int HOME_SCREEN = 1;
        int LOCK_SCREEN = 2;
        int HOME_AND_LOCK_SCREEN = 3;
    }

    @StringRes
    public static int getScreenNameResourceId(@ScreenTypes final int screenType) throws InvalidScreenException {
        switch (screenType) {
            case ScreenTypes.HOME_SCREEN:
                return R.string.wallpaper_home_screen_type;
            case ScreenTypes.LOCK_SCREEN:
                return R.string.wallpaper_lock_screen_type;
            case ScreenTypes.HOME_AND_LOCK_SCREEN:
                return R.string.wallpaper_home_and_lock_screen_type;
            default:
                // Any value other than 1, 2 or 3 ends up here.
                throw new InvalidScreenException();
        }
    }

}
