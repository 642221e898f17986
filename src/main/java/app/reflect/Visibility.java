package app.reflect;

/**
 * The four visibility levels reported by KCallable.getVisibility.
 */
public enum Visibility {
  PUBLIC,
  PROTECTED,
  INTERNAL,
  PRIVATE
}
