package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.utils;

import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces.WallpaperPolicyFactory;

import java.util.Locale;

public class WallpaperApplier {
    /**
     * The type is upper-cased with the default locale to pick the implementation, the same form
     * isValidImageType checks. Content and use case pass through unchanged.
     */
    public static void apply(String imageType, String content, int useCase, WallpaperPolicyFactory wallpaperPolicyFactory) throws FailedEnterpriseSdkInvocationException {
        wallpaperPolicyFactory.getWallpaperInstance(imageType.toUpperCase(Locale.getDefault())).setWallpaper(content, useCase);
    }
}
