package util.collect;

import java.util.AbstractList;
import java.util.List;

import markers.SizedCollection;

/**
 * size and remove(int) are final and delegate to count and removeItem, which subclasses implement
 * instead.
 */
public abstract class CountedList<E> extends AbstractList<E> implements List<E>, SizedCollection {
    public abstract int count();

    public abstract E removeItem(int idx);

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final E remove(int index) {
        return removeItem(index);
    }
}
