/*
 * Wraps one named SharedPreferences file for string reads, writes and removals, and looks it up
 * again through the Context on every call. The file is chosen by getPrefName when each call runs,
 * so subclasses must call setPrefName before any access.
 */
package com.motorola.oemconfig.rel.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public abstract class BasePreferences {

    private String mPrefName;
    private static final String INVALID_STRING_DATA = "";

    private Context mContext;

    public BasePreferences(
            Context context) {
        setContext(context);
    }

    public String getPrefName() {
        return mPrefName;
    }

    private Context getContext() {
        return mContext;
    }

    private SharedPreferences.Editor getEditor() {
        // Each call creates a fresh Editor, so every write below is committed as its own single
        // change.
        return getSharedPreferences().edit();
    }

    private SharedPreferences getSharedPreferences() {
        return getContext().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
    }

    private void setContext(Context context) {
        mContext = context;
    }

    public Map<String,?> getAll() {
        return getSharedPreferences().getAll();
    }

    public String getPrefString(String key) {
        // A missing key returns "" instead of null.
        return getSharedPreferences().getString(key, INVALID_STRING_DATA);
    }

    public void removePref(String key) {
        // apply updates the in-memory values at once and writes to disk asynchronously, without
        // reporting a failure.
        getEditor().remove(key).apply();
    }

    public void savePrefString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public void setPrefName(String prefName) {
        mPrefName = prefName;
    }
}
