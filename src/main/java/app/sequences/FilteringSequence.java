package app.sequences;

import coroutines.CoroutineIntrinsics;
import functions.SuspendFunction;

import java.util.Iterator;

/**
 * Type id 0 filters a GeneratorSequence, 1 runs a SuspendFunction, anything else wraps an
 * iterator.
 */
public final class FilteringSequence<T> implements Sequence<T> {
  public final int typeId;
  public final Object payload;

  public FilteringSequence(int i, Object obj) {
    this.typeId = i;
    this.payload = obj;
  }

  @Override
  public final Iterator iterator() {
    // The type id tells what the payload holds.
    switch (this.typeId) {
      case 0:
        return new FilteringIterator(this);
      // Each call builds a new coroutine-driven iterator, so passes are independent.
      case 1:
        SuspendFunction suspendFunction = (SuspendFunction) this.payload;
        SequenceBuilderIterator sequenceBuilderIterator = new SequenceBuilderIterator();
        sequenceBuilderIterator.nextStep = CoroutineIntrinsics.createCoroutine(sequenceBuilderIterator, sequenceBuilderIterator, suspendFunction);
        return sequenceBuilderIterator;
      // The same stored iterator is returned every time, so it can be consumed only once.
      default:
        return (Iterator) this.payload;
    }
  }
}
