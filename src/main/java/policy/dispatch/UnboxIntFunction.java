/*
 * Unboxes an Integer to int; null throws NullPointerException and any other type throws
 * ClassCastException.
 */
package policy.dispatch;

import java.util.function.ToIntFunction;

public final class UnboxIntFunction
implements ToIntFunction {
    @Override
    public final int applyAsInt(Object value) {
        return (Integer)value;
    }
}
