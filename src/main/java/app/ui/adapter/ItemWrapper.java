/*
 * Holds one DateFilterState, set at construction and never reassigned.
 */
package app.ui.adapter;

public final class ItemWrapper {
    public final DateFilterState item;

    public ItemWrapper(DateFilterState item) {
        this.item = item;
    }
}
