/*
 * Value wrapper around a list: two instances are equal when their lists are equal, the hash is the
 * list's hash, and toString prints Default(items=...).
 */
package app.ui.compose;

import java.util.ArrayList;

public final class DefaultItems {

    public final ArrayList items;

    public DefaultItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DefaultItems) && this.items.equals(((DefaultItems) obj).items);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "Default(items=" + this.items + ")";
    }
}
