package app.sequences;

import markers.SizedCollection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lazy filter over a mapped source; it looks ahead one element, so hasNext may pull from the
 * source.
 */
public final class FilteringIterator implements Iterator, SizedCollection {
  public Object nextItem;
  public final FilteringSequence sequence;
  public final Iterator iterator;
  // -1: not computed yet, 0: exhausted, 1: nextItem is ready
  public int state = -1;

  public FilteringIterator(FilteringSequence sequence) {
    this.sequence = sequence;
    // The sequence payload must be a GeneratorSequence or this cast fails.
    this.iterator = new MappingIterator((GeneratorSequence) sequence.payload);
  }

  public final void advance() {
    while (true) {
      if (!this.iterator.hasNext()) {
        this.state = 0;
        return;
      }
      Object next = this.iterator.next();
      this.sequence.getClass();
      // Items for which IsNullPredicate returns true are skipped; the first other item is
      // buffered.
      if (!((Boolean) IsNullPredicate.INSTANCE.invoke(next)).booleanValue()) {
        this.nextItem = next;
        this.state = 1;
        return;
      }
    }
  }

  @Override
  public final boolean hasNext() {
    // Repeated hasNext calls without next compute the lookahead only once.
    if (this.state == -1) {
      advance();
    }
    return this.state == 1;
  }

  @Override
  public final Object next() {
    if (this.state == -1) {
      advance();
    }
    if (this.state == 0) {
      throw new NoSuchElementException();
    }
    Object obj = this.nextItem;
    // Clearing the buffer drops the reference, and state -1 forces a fresh lookahead next time.
    this.nextItem = null;
    this.state = -1;
    return obj;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
