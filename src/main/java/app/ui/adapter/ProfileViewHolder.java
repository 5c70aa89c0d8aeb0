/*
 * Row holder for a date range item that keeps its binding and, at construction, hands itself and
 * the DispatchingLambda to AppHelpers.setOnClick.
 */
package app.ui.adapter;

import app.event.binding.DateRangeItemBinding;

import app.ui.helpers.AppHelpers;

import app.util4.DispatchingLambda;

import recycler.BaseViewHolder;

public final class ProfileViewHolder extends BaseViewHolder {
    public final DateRangeItemBinding binding;

    public ProfileViewHolder(DateRangeItemBinding binding, DispatchingLambda listener) {
        super(binding.root);
        this.binding = binding;

        AppHelpers.setOnClick(this, listener);
    }
}
