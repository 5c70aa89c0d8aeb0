package util

/** A map entry whose value can be replaced. */
class KeyValueEntry<K, V>(override val key: K, override var value: V) : MutableMap.MutableEntry<K, V> {
    override fun setValue(newValue: V): V {
        val old = value
        value = newValue
        return old
    }

    override fun toString(): String = "$key=$value"
}
