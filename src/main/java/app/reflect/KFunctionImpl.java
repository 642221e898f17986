package app.reflect;

/**
 * Marker over KFunction; adds no members of its own.
 */
public interface KFunctionImpl extends KFunction {}
