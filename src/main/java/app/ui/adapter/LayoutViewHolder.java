/*
 * Row holder for a distance item that keeps its binding and a FilterCallback listener.
 */
package app.ui.adapter;

import android.widget.LinearLayout;

import app.filter.adapter.FilterCallback;

import bindings.DistanceItemBinding;

import recycler.BaseViewHolder;

public final class LayoutViewHolder extends BaseViewHolder {

    public final DistanceItemBinding binding;

    public final FilterCallback listener;

    /**
     * binding.container must already have a LayoutTransition, and its parent-hierarchy animation
     * is turned off here.
     */
    public LayoutViewHolder(DistanceItemBinding binding, FilterCallback listener) {
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.listener = listener;

        ((LinearLayout) binding.container).getLayoutTransition().setAnimateParentHierarchy(false);
    }
}
