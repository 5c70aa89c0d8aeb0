/*
 * Base for immutable lists that builds the read-only List operations on indexOf and
 * listIterator(int), and routes changes through abstract methods that return a PersistentListBase,
 * with plusAll built on the builder. Element tests use indexOf, iteration starts at position 0,
 * and subList wraps this list in a SubList view.
 */
package app.persistentlist;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import collections.AbstractListBase;

import immutable.SubList;

import markers.MappedMarker;

public abstract class PersistentListBase extends AbstractListBase implements List, Collection, MappedMarker {
    @Override
    public final boolean contains(final Object o) {
        return this.indexOf(o) != -1;
    }

    @Override
    public final boolean containsAll(final Collection collection) {
        final Iterable iterable = (Iterable)collection;
        // An empty collection counts as contained in any list, even an empty one; otherwise each
        // element costs one indexOf scan.
        if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
            return true;
        }
        for (Object o : iterable) {
            if (!this.contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    public PersistentListBase plusAll(final Collection collection) {
        // Adds all the elements to a builder obtained from this list and returns what build
        // produces, instead of calling plus once per element.
        final PersistentListBuilder builder = this.builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final List subList(final int n, final int n2) {
        return new SubList(this, n, n2);
    }

    public abstract PersistentListBase insertAt(int index, Object element);

    public abstract PersistentListBase plus(Object object);

    public abstract PersistentListBuilder builder();

    public abstract PersistentListBase filterBy(ElementPredicate predicate);

    public abstract PersistentListBase removeAt(int index);

    public abstract PersistentListBase setAt(int index, Object element);

    public PersistentListBase() {
        super(0);
    }
}
