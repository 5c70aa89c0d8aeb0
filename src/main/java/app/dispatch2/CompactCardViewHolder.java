/*
 * Holds a compact card binding and uses its root as the item view, adding no listeners.
 */
package app.dispatch2;

import layouts.CompactCardBinding;

import recycler.BaseViewHolder;

public final class CompactCardViewHolder extends BaseViewHolder {
    public final CompactCardBinding binding;

    public CompactCardViewHolder(CompactCardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
