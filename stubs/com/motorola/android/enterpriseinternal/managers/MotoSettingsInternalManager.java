// Plain stand-in for the device vendor's internal settings service (not the real thing): values put are
// kept for the whole process; a key never put reads as null.
package com.motorola.android.enterpriseinternal.managers;

import java.util.HashMap;
import java.util.Map;

public class MotoSettingsInternalManager {
    private static final Map<String, String> sValues = new HashMap<>();

    public String getString(String key) {
        synchronized (sValues) {
            return sValues.get(key);
        }
    }

    public void putString(String key, String value) {
        synchronized (sValues) {
            sValues.put(key, value);
        }
    }
}
