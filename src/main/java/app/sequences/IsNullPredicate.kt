package app.sequences

/**
 * Returns true only for null. A single shared object serves because it holds no state.
 */
object IsNullPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean
    {
        return (p1 == null)
    }
}
