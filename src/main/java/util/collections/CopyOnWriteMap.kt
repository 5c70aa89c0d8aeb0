/*
 * Backs a MutableMap with an atomic reference to a read-only snapshot. Each write copies the
 * current snapshot and changes the copy. The write then installs the copy only if no other writer
 * replaced the snapshot in the meantime, and retries otherwise. Reads go straight to whichever
 * snapshot is current.
 */
package util.collections

import support.atomic

/**
 * Säieturvallinen [MutableMap]: jokainen muutos rakentaa sisällöstä uuden kopion ja vaihtaa sen
 * compareAndSet-silmukalla, joten lukijat näkevät aina yhtenäisen kuvan.
 */
class CopyOnWriteMap<K, V> (vararg pairs: Pair<K, V>) : MutableMap<K, V> {
    /**
     * With duplicate keys in pairs, the last pair wins, as it does for mapOf.
     */
    val state = atomic(mapOf(*pairs))
    override fun clear() {
        while (true) {
            val c = state.value
            if (state.compareAndSet(c, emptyMap())) break
        }
    }

    override fun containsKey(key: K): Boolean = state.value.containsKey(key)
    override fun containsValue(value: V): Boolean = state.value.containsValue(value)
    /**
     * entries, keys and values return views of a fresh copy, so changes made through them never
     * reach this map.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = state.value.toMutableMap().entries

    override fun get(key: K): V? = state.value[key]
    override fun isEmpty(): Boolean = state.value.isEmpty()
    override val keys: MutableSet<K>
        get() = state.value.toMutableMap().keys

    override fun put(key: K, value: V): V? {
        // result is reassigned on every retry, so the previous value returned comes from the
        // snapshot that was finally installed.
        var result: V? = null
        while (true) {
            val c = state.value
            val mb = buildMap<K, V> {
                putAll(c)
                result = put(key, value)
            }
            // This fails if another writer swapped the snapshot after c was read. The loop then
            // rebuilds the map from the newer snapshot.
            if (state.compareAndSet(c, mb)) break
        }
        return result
    }

    override fun putAll(from: Map<out K, V>) {
        while (true) {
            val c = state.value
            val mb = buildMap<K, V> {
                putAll(c)
                // Entries from the argument are added last, so they overwrite existing values for
                // the same keys.
                putAll(from)
            }
            if (state.compareAndSet(c, mb)) break
        }
    }

    override fun remove(key: K): V? {
        var result: V? = null
        while (true) {
            val c = state.value
            val mb = buildMap<K, V> {
                putAll(c)
                // Removing a key that is absent still copies and installs the map, and returns
                // null.
                result = remove(key)
            }
            if (state.compareAndSet(c, mb)) break
        }
        return result
    }

    override val size: Int
        get() = state.value.size
    override val values: MutableCollection<V>
        get() = state.value.toMutableMap().values
}
