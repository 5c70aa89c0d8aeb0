/*
 * Keeps key/value entries in a doubly linked list between head and tail, with size counting them.
 * Lookup by key scans from head, and subclasses may replace it. Each iterator handed out is held
 * weakly and told about every successful remove before the entry is unlinked, so iterators that
 * are still in use can adjust. Equality compares entries pairwise in list order, while the hash
 * sums the entry hashes.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryList implements Iterable {
    /**
     * Weak keys let an iterator be collected once no caller holds it. Only the key set is read, so
     * the Boolean value is a placeholder.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public LinkedEntry head;
    public LinkedEntry tail;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryList)) {
            return false;
        }
        LinkedEntryList linkedEntryList = (LinkedEntryList) obj;
        // Different sizes settle the result before any entry is walked.
        if (this.size != linkedEntryList.size) {
            return false;
        }
        EntryIterator entries = (EntryIterator) iterator();
        EntryIterator otherEntries = (EntryIterator) linkedEntryList.iterator();
        while (entries.hasNext() && otherEntries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Object next = otherEntries.next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
        // Reaching here with a list still holding entries means the walks ended unevenly, so both
        // must be exhausted for a true result.
        return !entries.hasNext() && !otherEntries.hasNext();
    }

    /**
     * Returns the first entry from head whose key equals obj, or null if none does. The stored
     * key's equals is the one called.
     */
    public LinkedEntry findEntry(Object obj) {
        for (LinkedEntry entry = this.head; entry != null; entry = entry.next) {
            if (entry.key.equals(obj)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        EntryIterator entries = (EntryIterator) iterator();
        int i = 0;
        while (entries.hasNext()) {
            // Summing makes the hash independent of order. It still agrees with equals, because
            // equal lists hold equal entries.
            i += ((Map.Entry) entries.next()).hashCode();
        }
        return i;
    }

    @Override
    public final Iterator iterator() {
        EntryIterator entryIterator = new EntryIterator(this.head, this.tail, 0);
        // Live iterators are tracked so they can be told about removals
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    public Object remove(Object obj) {
        LinkedEntry removedEntry = findEntry(obj);
        if (removedEntry == null) {
            return null;
        }
        // Only reached when a matching entry exists, so a missing key leaves size unchanged and
        // returns null.
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        if (!weakHashMap.isEmpty()) {
            Iterator it = weakHashMap.keySet().iterator();
            // Listeners run before any link changes, so they still see the removed entry's
            // previous and next neighbours.
            while (it.hasNext()) {
                ((RemovalListener) it.next()).onEntryRemoved(removedEntry);
            }
        }
        // Unlinking fixes head or tail at the ends. For example, removing the only entry sets head
        // to its null next and tail to its null previous, which leaves the list empty.
        LinkedEntry previous = removedEntry.previous;
        if (previous != null) {
            previous.next = removedEntry.next;
        } else {
            this.head = removedEntry.next;
        }
        LinkedEntry next = removedEntry.next;
        if (next != null) {
            next.previous = previous;
        } else {
            this.tail = previous;
        }
        // Clearing both links detaches the removed entry from the chain it left.
        removedEntry.next = null;
        removedEntry.previous = null;
        return removedEntry.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator iterator = iterator();
        while (true) {
            EntryIterator entries = (EntryIterator) iterator;
            if (!entries.hasNext()) {
                return sb.append("]").toString();
            }
            sb.append(((Map.Entry) entries.next()).toString());
            // A separator is added only when another entry follows, giving a form such as "[e1,
            // e2]" with no trailing comma.
            if (entries.hasNext()) {
                sb.append(", ");
            }
        }
    }

    /**
     * Compared first in equals and decremented by each successful remove.
     */
    public int size = 0;
}
