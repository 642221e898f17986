/*
 * Static checks on a wallpaper's type and content, used in sequence by the use cases' validate
 * methods; each returns a boolean and leaves it to the caller to throw.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.module.policy.FileSizeLimits;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces.WallpaperPolicyFactory;

import java.io.File;
import java.util.Locale;

public class WallpaperValidation {
    public static boolean isEmptyType(String type) {
        return type.isEmpty();
    }

    public static boolean isEmptyContent(String content) {
        return content.isEmpty();
    }

    public static boolean isValidImageType(String imageType) {
        // Upper-cases with the default locale, the same form WallpaperApplier uses to pick the
        // implementation, so a type accepted here maps to the same key at apply time.
        return WallpaperPolicyFactory.validTypes.contains(imageType.toUpperCase(Locale.getDefault()));
    }

    public static boolean isBase64Type(String imageType) {
        return WallpaperPolicyFactory.TYPE_BASE64.equalsIgnoreCase(imageType);
    }

    public static boolean isValidBase64Content(String content) {
        boolean valid = false;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // and yields false; well-formed Base64 that BitmapFactory cannot decode returns null
            // and also yields false.
            byte[] decoded = Base64.decode(content, Base64.DEFAULT);
            if (BitmapFactory.decodeByteArray(decoded, 0, decoded.length) != null) {
                valid = true;
            }
        } catch (IllegalArgumentException e) {
            Logger.d("set wallpaper: invalid base64 content");
        }
        return valid;
    }

    public static boolean isLocalPathType(String imageType) {
        return WallpaperPolicyFactory.TYPE_LOCALPATH.equalsIgnoreCase(imageType);
    }

    public static boolean hasValidAndroidOsOnBuild() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean hasPermissionToReadImages(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocalPathValid(String content) {
        // Only existence is checked; a directory path also passes.
        return new File(content).exists();
    }

    public static boolean wallpaperHasMoreThen3MB(String content) {
        // File.length returns 0 for a missing file, so callers check isLocalPathValid first; the
        // limit comes from FileSizeLimits.
        return new File(content).length() > FileSizeLimits.WALLPAPER_MAX_LENGTH_IN_BYTES;
    }
}
