package filters

/** Which entries of a class path root to keep (kind 27): resources, not compiled classes. */
class EntryFilter(val kind: Int) : (Any?) -> Boolean {
    override fun invoke(entry: Any?): Boolean = !entry.toString().endsWith(".class", ignoreCase = true)
}
