package app.reflect;

/**
 * Property accessor that also exposes a setter through getSetter.
 */
public interface KMutablePropertyAccessor extends KPropertyAccessor, KPropertyInfo {
  KMutableProperty getSetter();
}
