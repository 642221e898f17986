package markers;

/**
 * Marker for the read-only collections and iterators; it declares no members.
 */
public interface SizedCollection {}
