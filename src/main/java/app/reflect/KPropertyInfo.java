package app.reflect;

/**
 * Property-specific flags layered on KCallable: const and lateinit.
 */
public interface KPropertyInfo extends KCallable {
  boolean isConst();

  boolean isLateinit();
}
