package loaders

/** Loads one value from its source on demand. */
class ValueLoader(val source: Source) {
    fun interface Source {
        suspend fun load(): Any?
    }
}
