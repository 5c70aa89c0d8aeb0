/*
 * Walks either a range of an Object array or a single element, chosen by mode, keeping the cursor
 * in the index inherited from PersistentIteratorBase so that next moves it forward by one and
 * previous moves it back by one.
 */
package app.persistentlist;

import java.util.NoSuchElementException;

public final class ArrayRangeIterator extends PersistentIteratorBase {
    // 0: iterates over an array, 1: yields a single element
    public final int mode;
    public final Object elements;

    /**
     * Mode 0: n and n11 go to the base constructor as the start index and the size, and contains
     * is the array read by index.
     */
    public ArrayRangeIterator(int n, int n11, Object[] contains) {
        super(n, n11);
        this.mode = 0;
        this.elements = contains;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                return ((Object[]) this.elements)[this.index++];
            default:
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                ++this.index;
                // Mode 1 returns the stored element itself after moving the index past it.
                return this.elements;
        }
    }

    @Override
    public final Object previous() {
        switch (this.mode) {
            case 0:
                if (!this.hasPrevious()) {
                    throw new NoSuchElementException();
                }
                return ((Object[]) this.elements)[--this.index];
            default:
                if (!this.hasPrevious()) {
                    throw new NoSuchElementException();
                }
                --this.index;
                return this.elements;
        }
    }

    /**
     * Single-element form: the size is fixed at 1, so the one element is the whole range and n is
     * its start position.
     */
    public ArrayRangeIterator(int n, Object element) {
        super(n, 1);
        this.mode = 1;
        this.elements = element;
    }
}
