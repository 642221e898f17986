package app.sequences;

import kotlin.jvm.functions.Function1;

import markers.SizedCollection;

import java.util.Iterator;

/**
 * Applies the mapper lazily, one element per next call.
 */
public final class MappingIterator implements Iterator, SizedCollection {
  public final GeneratorSequence transformation;
  public final Iterator source;

  public MappingIterator(GeneratorSequence generatorSequence) {
    this.transformation = generatorSequence;
    // The source iterator is taken once, when this iterator is built.
    this.source = ((Sequence) generatorSequence.getSource()).iterator();
  }

  @Override
  public final boolean hasNext() {
    // Only checks the source; the mapper runs in next, never here.
    return this.source.hasNext();
  }

  @Override
  public final Object next() {
    return ((Function1) this.transformation.getFunction()).invoke(this.source.next());
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
