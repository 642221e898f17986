package app.sequences;

import util.collect.Iterators;

import java.util.Iterator;

/**
 * Shared singleton; every iterator() call returns the same Iterators.EMPTY.
 */
public final class EmptySequence implements Sequence<Object> {
  public static final EmptySequence INSTANCE = new EmptySequence();

  @Override
  public final Iterator iterator() {
    return Iterators.EMPTY;
  }
}
