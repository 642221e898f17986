package app.sequences

/**
 * Every call returns the same stored value, so a sequence seeded with it restarts from that value.
 */
internal class ConstantFunction<T : Any?>(private val value: T) : () -> T {
    override fun invoke(): T = value
}
