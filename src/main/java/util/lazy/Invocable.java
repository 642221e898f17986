package util.lazy;

/**
 * Marker for things that can be invoked; it declares no members.
 */
public interface Invocable {
}
