package app.list.adapter;

import app.event.binding.ImageTextLayoutBinding;
import app.event.lambdas.DispatchLambda;

import recycler.BaseViewHolder;

/**
 * Keeps the binding and the click callback. The binding's layout is the item view.
 */
public final class CardViewHolder extends BaseViewHolder {
    public final ImageTextLayoutBinding binding;

    public final DispatchLambda listener;

    public CardViewHolder(final ImageTextLayoutBinding binding, DispatchLambda listener) {
        super(binding.layout);
        this.binding = binding;
        this.listener = listener;
    }
}
