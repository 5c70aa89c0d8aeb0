/*
 * Reads a list stored as a trie root array plus a tail array, using a TrieIterator for positions
 * below the trie size and indexing the tail above it; it defines only next and previous and has no
 * modification check.
 */
package app.persistentlist;

import java.util.NoSuchElementException;

public final class PersistentVectorIterator extends PersistentIteratorBase {
    public final Object[] tail;
    public final TrieIterator trieIterator;

    /**
     * size2 is the start position, n11 is the list size, and n12 is the trie height handed to the
     * TrieIterator.
     */
    public PersistentVectorIterator(int size2, int n11, int n12, Object[] elementsCopy, Object[] tail) {
        super(size2, n11);
        this.tail = tail;
        // Number of elements held in the trie, rounded down to a full leaf
        int trieSize = n11 - 1 & ~0x1f;
        // Example: size 70 and start 66 give trie size 64 and trie index 64, so the first next
        // reads tail[2].
        int trieIndex = size2 > trieSize ? trieSize : size2;
        this.trieIterator = new TrieIterator(elementsCopy, trieIndex, trieSize, n12);
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        TrieIterator trieIterator = this.trieIterator;
        if (trieIterator.hasNext()) {
            ++this.index;
            return trieIterator.next();
        }
        int n10 = this.index++ - trieIterator.size;
        return this.tail[n10];
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        }
        int n10 = this.index;
        TrieIterator trieIterator = this.trieIterator;
        int n11 = trieIterator.size;
        if (n10 > n11) {
            --n10;
            this.index = n10;
            return this.tail[n10 - n11];
        }
        --n10;
        this.index = n10;
        return trieIterator.previous();
    }
}
