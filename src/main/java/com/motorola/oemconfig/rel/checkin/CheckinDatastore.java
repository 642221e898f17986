/*
 * Keeps pending event values as integers in one private preferences file behind a lazily created
 * singleton. init must run before getAll, resetValues or setIntValue, because mSharedPrefs stays
 * null until then.
 */
package com.motorola.oemconfig.rel.checkin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class CheckinDatastore {
    private final String mDataStoreName = "checkin.local_events";
    private SharedPreferences mSharedPrefs;

    private static CheckinDatastore _instance;

    public static synchronized CheckinDatastore getInstance() {
        if (_instance == null)
            _instance = new CheckinDatastore();

        return _instance;
    }

    private CheckinDatastore() {

    }


    public Map<String, ?> getAll() {
        return mSharedPrefs.getAll();
    }

    /**
     * Only the first call opens the file, and later calls keep it whatever context they pass.
     */
    public synchronized void init(Context context) {
        if (mSharedPrefs == null) {
            mSharedPrefs = context.getSharedPreferences(mDataStoreName, Context.MODE_PRIVATE);
        }
    }

    public void resetValues() {
        mSharedPrefs.edit().clear().apply();
    }

    public void setIntValue(String name, int value) {
        // Writing a name that already exists overwrites its value, and apply saves in the
        // background.
        mSharedPrefs.edit().putInt(name, value).apply();
    }
}
