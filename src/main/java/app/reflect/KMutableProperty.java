package app.reflect;

import functions.SuspendFunction;

/**
 * Property type that also extends SuspendFunction; declares no members itself.
 */
public interface KMutableProperty extends KProperty, SuspendFunction {}
