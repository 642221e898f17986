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
    public static void e(String tag, String content) {
        Log.e("MotoOemConfig::" + tag, content);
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

    public static void i(String tag, String content) {
        Log.i("MotoOemConfig::" + tag, content);
    }

    /**
     * Joins the parts with " - ": policy group key, policy key or title, then the message.
     */
    public static void e(String groupKey, String policyKey, String message, Throwable error) {
        Log.e(TAG, groupKey + " - " + policyKey + " - " + message, error);
    }

    /**
     * By default DEBUG and VERBOSE are below the logged level for this tag, so both are dropped.
     */
    public static void d(String content) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, content);
        }
    }

    public static void v(String content) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, content);
        }
    }
}
