/*
 * Gives a read-write ListIterator over a PersistentListBuilder whose elements sit in a trie of
 * 32-element leaves under root, followed by a tail array. Positions below the trie size are read
 * through a TrieIterator and positions at or above it straight from the tail, and leafIterator is
 * null when the builder has no root. Each operation first compares the builder's mod count with
 * expectedModCount. add, remove and set change the builder, then copy back its size and mod count
 * and call updateLeaf so the trie cursor matches the new index.
 */
package app.persistentlist;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class PersistentListIterator extends PersistentIteratorBase {
    public TrieIterator leafIterator;
    public final PersistentListBuilder list;
    public int expectedModCount;
    /**
     * Position of the element last returned by next or previous, which is the target of remove and
     * set; -1 means there is none.
     */
    public int lastReturned;

    public PersistentListIterator(PersistentListBuilder persistentListBuilder, int n10) {
        super(n10, persistentListBuilder.size);
        this.list = persistentListBuilder;
        this.expectedModCount = persistentListBuilder.getModCount();
        this.lastReturned = -1;
        this.updateLeaf();
    }

    @Override
    public final void add(Object object) {
        this.checkForComodification();
        int n10 = this.index;
        PersistentListBuilder list = this.list;
        // Inserting at the cursor and then advancing means a following next returns the element
        // that was after the cursor. Resetting lastReturned makes a remove or set right after add
        // throw.
        list.add(n10, object);
        ++this.index;
        this.size = list.getSize();
        this.expectedModCount = list.getModCount();
        this.lastReturned = -1;
        this.updateLeaf();
    }

    public final void checkForComodification() {
        if (this.expectedModCount != this.list.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    public final void updateLeaf() {
        PersistentListBuilder list = this.list;
        Object[] root = list.root;
        if (root == null) {
            this.leafIterator = null;
            return;
        }
        // Number of elements held in the trie, rounded down to a full leaf
        int trieSize = list.size - 1 & ~0x1f;
        // The subtraction binds before the mask. Example: size 70 gives 69 & ~31 = 64 trie
        // elements and 6 in the tail, while size 32 gives 0.
        int n13 = this.index;
        if (n13 > trieSize) {
            n13 = trieSize;
        }
        // rootShift grows by 5 per level, so a shift of 0 means one level and a shift of 5 means
        // two.
        int height = list.rootShift / 5 + 1;
        TrieIterator leafIterator = this.leafIterator;
        if (leafIterator == null) {
            this.leafIterator = new TrieIterator(root, n13, trieSize, height);
            return;
        }
        // An existing TrieIterator is reused: its cursor, bounds and height are reset, and its
        // path array is replaced only when it is too short for the new height.
        leafIterator.index = n13;
        leafIterator.size = trieSize;
        leafIterator.height = height;
        if (leafIterator.path.length < height) {
            leafIterator.path = new Object[height];
        }
        Object[] path = leafIterator.path;
        int onRightEdge = 0;
        path[0] = root;
        // When the cursor sits exactly at the trie end, the path is filled for the previous
        // position and flagged as the right edge; for example, index 64 with trie size 64 fills
        // the path for 63.
        if (n13 == trieSize) {
            onRightEdge = 1;
        }
        leafIterator.isInRightEdge = onRightEdge != 0;
        leafIterator.fillPath(n13 - onRightEdge, 1);
    }

    @Override
    public final Object next() {
        this.checkForComodification();
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        int n10 = this.index;
        this.lastReturned = n10;
        TrieIterator leafIterator = this.leafIterator;
        PersistentListBuilder list = this.list;
        // Without a trie every element is in the tail, so the list index is also the tail index.
        if (leafIterator == null) {
            Object[] tail = list.tail;
            this.index = n10 + 1;
            return tail[n10];
        }
        if (leafIterator.hasNext()) {
            ++this.index;
            return leafIterator.next();
        }
        // Past the trie, the tail is indexed relative to the trie size: with 64 trie elements,
        // index 65 reads tail[1].
        return list.tail[this.index++ - leafIterator.size];
    }

    @Override
    public final Object previous() {
        this.checkForComodification();
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        }
        int n10 = this.index;
        this.lastReturned = n10 - 1;
        TrieIterator leafIterator = this.leafIterator;
        PersistentListBuilder list = this.list;
        if (leafIterator == null) {
            Object[] tail = list.tail;
            --n10;
            this.index = n10;
            return tail[n10];
        }
        int n11 = leafIterator.size;
        // With trie size 64, index 65 steps back to 64 and reads tail[0]; an index of 64 or less
        // steps back into the trie.
        if (n10 > n11) {
            Object[] tail = list.tail;
            --n10;
            this.index = n10;
            return tail[n10 - n11];
        }
        --n10;
        this.index = n10;
        return leafIterator.previous();
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        int n11 = this.lastReturned;
        if (n11 == -1) {
            throw new IllegalStateException();
        }
        PersistentListBuilder list = this.list;
        list.removeAt(n11);
        int n12 = this.lastReturned;
        // After next, the removed element lies just before the cursor, so the cursor moves back
        // onto its slot; after previous, lastReturned equals index and the cursor stays put.
        if (n12 < this.index) {
            this.index = n12;
        }
        this.size = list.getSize();
        this.expectedModCount = list.getModCount();
        this.lastReturned = -1;
        this.updateLeaf();
    }

    @Override
    public final void set(Object object) {
        this.checkForComodification();
        int n10 = this.lastReturned;
        if (n10 == -1) {
            throw new IllegalStateException();
        }
        PersistentListBuilder persistentListBuilder = this.list;
        // Set leaves the size and position unchanged and keeps lastReturned, so set can be
        // repeated; the trie path is rebuilt from the builder's current root.
        persistentListBuilder.set(n10, object);
        this.expectedModCount = persistentListBuilder.getModCount();
        this.updateLeaf();
    }
}
