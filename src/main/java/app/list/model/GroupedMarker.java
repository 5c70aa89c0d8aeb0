/*
 * A value type with no fields whose equality, hash and text are all constants, so every instance
 * equals every other and they share one hash.
 */
package app.list.model;

public final class GroupedMarker {


    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof GroupedMarker)) {
                return false;
            } else {
                // Both arguments are the same constant, so this is always true.
                return Double.compare(2.0, 2.0) == 0;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int hash = Double.hashCode(2.0);
        return hash * 31 + Integer.hashCode(2);
    }

    @Override
    public final String toString() {
        return "GroupedMarker(xValue=2.0, numberOfGroupedItems=2)";
    }
}
