package app.metadata

/**
 * An array factory for combine: a fresh array with one slot per source, so each round gets its own
 * copy of the latest values. Kind 26 sizes it by the sources; other kinds supply none.
 */
class ArrayFactory(private val kind: Int, private val sources: Array<*>) : () -> Array<Any?>? {
    override fun invoke(): Array<Any?>? = when (kind) {
        26 -> arrayOfNulls(sources.size)
        else -> null
    }
}
