package coroutines;

import functions.SuspendFunction;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

public final class CoroutineIntrinsics {
    /**
     * The block runs in Kotlin's sequence builder, which gives it its own scope: it starts on the
     * first hasNext and pauses at each yield.
     */
    public static Iterator createCoroutine(Object receiver, Object completion, SuspendFunction block) {
        return SequencesKt.iterator(block);
    }
}
