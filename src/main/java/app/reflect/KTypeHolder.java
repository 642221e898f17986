package app.reflect;

/**
 * Returned by getReturnType; only annotation access is declared here.
 */
public interface KTypeHolder extends KAnnotated {}
