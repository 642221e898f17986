package util.collect;

import java.util.Collections;
import java.util.Iterator;

public final class Iterators {
    public static final Iterator EMPTY = Collections.emptyIterator();
}
