package com.motorola.oemconfig.repository.debugmode.debugentry;

public final class DebugEntryModelKt {
    /**
     * Both fields are compile-time constants, so they are inlined where they are used.
     */
    public static final long NO_ID = -1;
    public static final String EMPTY_STRING = "";
}
