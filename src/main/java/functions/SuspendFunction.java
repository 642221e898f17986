package functions;

import kotlin.jvm.functions.Function2;

/**
 * A suspending block with a receiver as Kotlin compiles it: invoke(receiver, continuation).
 */
public interface SuspendFunction extends Function2 {
}
