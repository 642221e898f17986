package com.motorola.oemconfig.rel.download;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The enclosing class only serves as a namespace for the CallbackOperation annotation.
 */
public class DownloadInfo {
    /**
     * The annotation is kept only in source, so lint checks values passed to annotated parameters,
     * while at runtime they are plain ints stored in preferences.
     */
    @IntDef({
            CallbackOperation.SET_HOME_SCREEN_WALLPAPER,
            CallbackOperation.SET_LOCK_SCREEN_WALLPAPER,
            CallbackOperation.SET_BOTH_HOME_AND_LOCK_SCREENS_WALLPAPER,
            CallbackOperation.SET_READY_FOR_WALLPAPER,
            CallbackOperation.SET_CUSTOM_BOOT_LOGO,
            CallbackOperation.SET_CUSTOM_SHUTDOWN_LOGO
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallbackOperation {
        // Codes start at 1, so the recorder's -1 for a missing record never matches a real
        // operation.
        int SET_HOME_SCREEN_WALLPAPER = 1;
        int SET_LOCK_SCREEN_WALLPAPER = 2;
        int SET_BOTH_HOME_AND_LOCK_SCREENS_WALLPAPER = 3;
        int SET_READY_FOR_WALLPAPER = 4;
        int SET_CUSTOM_BOOT_LOGO = 5;
        int SET_CUSTOM_SHUTDOWN_LOGO = 6;
    }
}
