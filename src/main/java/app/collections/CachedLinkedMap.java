/*
 * Swaps the list's linear key scan for a lookup in the public cache, and removes the key from that
 * cache after the list has unlinked the entry.
 */
package app.collections;

import java.util.HashMap;

public final class CachedLinkedMap extends LinkedEntryList {
    public final HashMap cache = new HashMap();

    @Override
    public final LinkedEntry findEntry(Object obj) {
        return (LinkedEntry) this.cache.get(obj);
    }

    @Override
    public final Object remove(Object obj) {
        Object removed = super.remove(obj);
        this.cache.remove(obj);
        return removed;
    }
}
