package app.sequences

fun FilteringSequence<Any?>.firstOrNull(): Any?
{
    val it = FilteringIterator(this)
    // Null is returned both when there is no element and when the first element is null.
    return if (it.hasNext()) it.next() else null
}

fun generateSequence(nextFunction: (Any) -> Any?, seed: Any?): Sequence<Any>
{
    // A null seed gives an empty sequence without calling nextFunction. Otherwise the seed is the
    // first element.
    return if (seed == null) EmptySequence.INSTANCE else GeneratorSequence<Any>(ConstantFunction<Any?>(seed), nextFunction)
}

fun transform(sequence: Sequence<Any>, transform: (Any) -> Any?): FilteringSequence<Any>
{
    val transformedSequence = GeneratorSequence(sequence, transform as (Any) -> Any)
    return FilteringSequence<Any>(0, transformedSequence)
}

fun toList(sequence: Sequence<Any>): List<Any>
{
    val mutableList = mutableListOf<Any>()
    val iterator = sequence.iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        mutableList.add(item)
    }

    val result: List<Any>
    // Only sizes 0 and 1 are copied; larger results return the mutable list itself.
    when (mutableList.size) {
        0 -> result = emptyList()
        1 -> result = listOf(mutableList[0])
        else -> result = mutableList
    }
    return result
}
