package app.reflect;

/**
 * Marker for property types; declares no members itself.
 */
public interface KProperty {}
