package app.sequences;

import java.util.Iterator;

/**
 * Hands out the elements of the coroutine-driven iterator stored in nextStep.
 */
public final class SequenceBuilderIterator implements Iterator {
  public Iterator nextStep;

  @Override
  public final boolean hasNext() {
    return this.nextStep.hasNext();
  }

  @Override
  public final Object next() {
    return this.nextStep.next();
  }
}
