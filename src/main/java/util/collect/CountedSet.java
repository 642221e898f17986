package util.collect;

import java.util.AbstractSet;
import java.util.Set;

import markers.SizedCollection;

/**
 * size is final and delegates to count, which subclasses implement.
 */
public abstract class CountedSet<E> extends AbstractSet<E> implements Set<E>, SizedCollection {
    @Override
    public final int size() {
        return count();
    }

    public abstract int count();
}
