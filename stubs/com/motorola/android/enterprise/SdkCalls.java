// Plain stand-in, not the device vendor's code: the in-process record of the calls the app makes on the
// stand-in enterprise SDK managers, kept per manager class as "method(arg, ...)" strings, arrays rendered
// by Arrays.deepToString, e.g. SdkCalls.get(SystemPoliciesEnterpriseManager.class) -> ["setSafeModeDisabled(true)"].
package com.motorola.android.enterprise;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SdkCalls {
    private static final Map<Class<?>, List<String>> sCalls = new HashMap<>();

    private SdkCalls() {
    }

    public static synchronized void record(Object manager, String method, Object... args) {
        String list = Arrays.deepToString(args);
        sCalls.computeIfAbsent(manager.getClass(), k -> new ArrayList<>())
                .add(method + "(" + list.substring(1, list.length() - 1) + ")");
    }

    public static synchronized List<String> get(Class<?> manager) {
        return new ArrayList<>(sCalls.getOrDefault(manager, Collections.emptyList()));
    }

    public static synchronized void clear() {
        sCalls.clear();
    }
}
