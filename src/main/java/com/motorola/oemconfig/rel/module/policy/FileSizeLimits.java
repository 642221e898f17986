/*
 * Holds the wallpaper byte cap: 3 * 1024 * 1024 = 3,145,728 bytes.
 */
package com.motorola.oemconfig.rel.module.policy;

public class FileSizeLimits {
    public static final long WALLPAPER_MAX_LENGTH_IN_BYTES = 3 * 1024 * 1024;
}
