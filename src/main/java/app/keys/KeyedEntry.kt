package app.keys

/** An entry stored in a cache under its key. */
interface KeyedEntry {
    val cacheKey: String
}
