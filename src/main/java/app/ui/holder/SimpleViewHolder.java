/*
 * List row holder that keeps only its ShortcutItemBinding, using the binding's root as its view.
 */
package app.ui.holder;

import app.event.binding.ShortcutItemBinding;

import recycler.BaseViewHolder;

public final class SimpleViewHolder extends BaseViewHolder {

    public final ShortcutItemBinding binding;

    public SimpleViewHolder(ShortcutItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
