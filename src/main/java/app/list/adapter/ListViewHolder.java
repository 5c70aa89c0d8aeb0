package app.list.adapter;

import androidx.viewbinding.ViewBinding;

import app.list.model.StateItemBinding;

import recycler.BaseViewHolder;

/**
 * A row of the settings list over its binding's root: shows one settings item, and whether the
 * row's divider or extra view shows is passed along with it.
 */
public abstract class ListViewHolder extends BaseViewHolder {

    public ListViewHolder(ViewBinding binding) {
        super(binding.getRoot());
    }

    public abstract void bind(StateItemBinding item, boolean flag);
}
