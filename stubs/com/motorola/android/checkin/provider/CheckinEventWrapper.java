// Plain stand-in for the device vendor's checkin service event (not the real thing): publish() adds the
// event to PUBLISHED, which a run reads back (tag, name, version, values).
package com.motorola.android.checkin.provider;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CheckinEventWrapper {
    public static final List<CheckinEventWrapper> PUBLISHED = Collections.synchronizedList(new ArrayList<>());

    public final String tag;
    public final String name;
    public final String version;
    public final Map<String, String> values = new LinkedHashMap<>();

    public CheckinEventWrapper(String tag, String name, String version) {
        this.tag = tag;
        this.name = name;
        this.version = version;
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public void publish(ContentResolver resolver) {
        PUBLISHED.add(this);
    }
}
