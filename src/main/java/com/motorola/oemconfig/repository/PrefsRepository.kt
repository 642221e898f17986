/*
 * Stores, reads and removes string values in one private SharedPreferences file, looking that file
 * up through the context on every call. Writes go through apply, so the disk write happens in the
 * background.
 */
package com.motorola.oemconfig.repository

import android.content.Context
import android.content.SharedPreferences

class PrefsRepository(private val mContext: Context) {

    /**
     * Each read of this property returns a new Editor, so every method below stages and applies
     * its own single change.
     */
    private val editor: SharedPreferences.Editor
        get() = mContext.getSharedPreferences(PREFS_REPOSITORY, Context.MODE_PRIVATE).edit()

    private val sharedPreferences: SharedPreferences
        get() = mContext.getSharedPreferences(PREFS_REPOSITORY, Context.MODE_PRIVATE)

    fun getPrefString(key: String?): String? {
        // A key with no stored value returns the INVALID_STRING_DATA default rather than null.
        return sharedPreferences.getString(key, INVALID_STRING_DATA)
    }

    fun removePref(key: String?) {
        editor.remove(key).apply()
    }

    fun savePrefString(key: String?, data: String?) {
        editor.putString(key, data).apply()
    }

    companion object {
        private const val PREFS_REPOSITORY = "prefs-repository"
        private const val INVALID_STRING_DATA = ""

        /**
         * Public key name for callers to pass to the methods above.
         */
        val PREF_DEBUGMODE_LOG_SIZE = "prefDebugModeLogSize"
    }

}
