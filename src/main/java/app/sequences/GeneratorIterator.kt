package app.sequences

/**
 * Lazily walks a kind 0 sequence: each element is computed only when hasNext or next asks for it.
 */
internal class GeneratorIterator(private val sequence: GeneratorSequence<Any>) : Iterator<Any> {
    // The element computed last; null once the sequence is exhausted
    private var value: Any? = null

    // -2 means "the first element has not been computed yet"
    // -1 means "the next element has not been computed yet"
    // 0 means "no more elements"
    // 1 means "value holds the next element"
    private var state = -2

    private fun computeNext() {
        // The first element comes from the no-argument function; each later one is derived from
        // the previous value.
        value = if (state == -2) {
            (sequence.function as () -> Any?).invoke()
        } else {
            (sequence.source as (Any) -> Any?).invoke(value!!)
        }
        // A null result ends the sequence, and state 0 sticks because computing happens only while
        // state is negative.
        state = if (value == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): Any {
        if (state < 0) {
            computeNext()
        }

        if (state == 0) {
            throw NoSuchElementException()
        }
        val result: Any = value!!
        // The value is kept after being handed out so the next element can be derived from it.
        state = -1
        return result
    }
}
