package com.motorola.oemconfig.rel.utils.debug;

/**
 * A named debug value; the value may be null.
 */
public class Parameter {
    private final String mName;
    private final String mValue;

    public Parameter(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
