package app.sequences;

import java.util.Iterator;

/**
 * Minimal sequence contract: all element access goes through iterator().
 */
public interface Sequence<T> {
  Iterator<T> iterator();
}
