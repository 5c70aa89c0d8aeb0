/*
 * Stores a view type but binds nothing to its views. For view type 0, bind only casts the item to
 * CountryItemBinding, and every other view type throws ClassCastException.
 */
package app.list.adapter;

import androidx.viewbinding.ViewBinding;

import app.list.model.CountryItemBinding;
import app.list.model.StateItemBinding;

public final class EmptyViewHolder extends ListViewHolder {

    public final int viewType;


    public EmptyViewHolder(ViewBinding binding, int viewType) {
        super(binding);
        this.viewType = viewType;
    }


    @Override
    public void bind(final StateItemBinding item, final boolean addToggle) {
        switch (viewType) {
            case 0:
                CountryItemBinding contactItem = (CountryItemBinding) item;
                break;
            default:
                throw new ClassCastException();
        }
    }
}
