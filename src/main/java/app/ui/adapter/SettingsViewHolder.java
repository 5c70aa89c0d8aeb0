/*
 * Row holder for a date range item, built either directly or through create. create inflates the
 * layout and sets which of its views show before wrapping the binding.
 */
package app.ui.adapter;

import app.event.binding.DateRangeItemBinding;

import app.ui.helpers.AppHelpers;

import app.util4.DispatchingLambda;

import recycler.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SettingsViewHolder extends BaseViewHolder {
    public final DateRangeItemBinding binding;

    public SettingsViewHolder(DateRangeItemBinding binding, DispatchingLambda listener) {
        super(binding.root);
        this.binding = binding;

        AppHelpers.setOnClick(this, listener);
    }

    /** A sport filter row: date_range_item with its icon and name shown, its date title and check gone. */
    public static SettingsViewHolder create(ViewGroup parent, DispatchingLambda listener) {
        // The layout is inflated with attachToRoot false, so the parent supplies layout parameters
        // but the view is not added to it here.
        DateRangeItemBinding binding = DateRangeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.icon.setVisibility(View.VISIBLE);
        binding.name.setVisibility(View.VISIBLE);
        binding.title.setVisibility(View.GONE);
        binding.check.setVisibility(View.GONE);
        return new SettingsViewHolder(binding, listener);
    }
}
