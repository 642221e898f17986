package app.sequences

/*
kind 0: function gives the first value, source gives each next value from the previous one.
kind 1: function transforms each element of the source sequence.
*/
class GeneratorSequence<T> private constructor(val kind: Int, val function: Any, val source: Any) : Sequence<T> {
    /**
     * Kind 0: iteration stops at the first null, and an initial null gives an empty sequence.
     */
    constructor(getInitialValue: () -> T?, getNextValue: (T) -> T?) : this(0, getInitialValue, getNextValue)
    /**
     * The transformer goes into function and the sequence into source, reversing the argument
     * order.
     */
    constructor(sequence: Sequence<T>, transformer: (T) -> T) : this(1, transformer, sequence)

    override fun iterator(): Iterator<T>
    {
        // Each call returns a fresh iterator, so iterating again restarts from the beginning.
        return when (kind)
        {
            0 -> {
                (GeneratorIterator(this as GeneratorSequence<Any>) as Iterator<T>)
            }
            else -> {
                (MappingIterator(this as GeneratorSequence<Any>) as Iterator<T>)
            }
        }
    }
}
