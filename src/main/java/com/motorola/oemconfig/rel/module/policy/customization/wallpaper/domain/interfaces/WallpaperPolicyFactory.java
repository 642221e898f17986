/*
 * Declares the accepted wallpaper source-type strings and a method that returns an applier for a
 * given type. validTypes holds exactly the three constants, and as an interface field it is
 * public, static and final.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces;

import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers.AbstractWallpaperApplier;

import java.util.HashSet;
import java.util.Set;

public interface WallpaperPolicyFactory {

    String TYPE_BASE64 = "BASE64";
    String TYPE_LINKURL = "LINKURL";
    String TYPE_LOCALPATH = "LOCALPATH";

    Set<String> validTypes = new HashSet<String>() {{
        add(TYPE_BASE64);
        add(TYPE_LINKURL);
        add(TYPE_LOCALPATH);
    }};

    AbstractWallpaperApplier getWallpaperInstance(final String wallpaperType);
}
