package com.motorola.oemconfig.rel;

import android.util.Log;

/**
 * Static logging helpers; every tag starts with MotoOemConfig.
 */
public class Logger {
    private static final String TAG = "MotoOemConfig";

    public static void e(String content) {
        Log.e(TAG, content);
    }

    /**
     * The first argument becomes a tag suffix: e("Sync", "x") logs under tag
     * "MotoOemConfig::Sync".
     */
    public static void e(String msg, String error) {
        Log.e("MotoOemConfig::" + msg, error);
    }

    public static void i(String content) {
        Log.i(TAG, content);
    }

    public static void i(String msg, Throwable error) {
        Log.i(TAG, msg, error);
    }

    public static void e(String msg, Throwable error) {
        Log.e(TAG, msg, error);
    }

    public static void e(String tag, String content, Throwable error) {
        Log.e("MotoOemConfig::" + tag, content, error);
    }

    public static void i(String stage, String content) {
        Log.i("MotoOemConfig::" + stage, content);
    }

    /**
     * Joins the parts with " - ", for example "Failed - 42 - apply".
     */
    public static void e(String message, String code, String phase, Throwable e) {
        Log.e(TAG, message + " - " + code + " - " + phase, e);
    }

    /**
     * Level 3 is DEBUG and 2 is VERBOSE; by default these tags are below the logged level, so both
     * are dropped.
     */
    public static void d(String content) {
        if (Log.isLoggable(TAG, 3)) {
            Log.d(TAG, content);
        }
    }

    public static void v(String content) {
        if (Log.isLoggable(TAG, 2)) {
            Log.v(TAG, content);
        }
    }
}
