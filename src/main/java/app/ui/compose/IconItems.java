/*
 * Value wrapper around a list, extending UiHelpers; equality and hash follow the list, and
 * toString prints Icon(items=...).
 */
package app.ui.compose;

import app.veldezo.util.UiHelpers;

import java.util.ArrayList;

public final class IconItems extends UiHelpers {

    public final ArrayList items;

    public IconItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A DefaultItems holding an equal list is still unequal, because the instanceof test
            // requires IconItems.
            return (obj instanceof IconItems) && this.items.equals(((IconItems) obj).items);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "Icon(items=" + this.items + ")";
    }
}
