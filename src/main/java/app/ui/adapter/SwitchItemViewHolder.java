package app.ui.adapter;

import app.event.binding.SwitchItemBinding;

import app.filter.adapter.FilterCallback;

import nu.veldezo.event_core.components.SwitchItem;

import recycler.BaseViewHolder;

public final class SwitchItemViewHolder extends BaseViewHolder {

    public final SwitchItemBinding binding;
    public final FilterCallback listener;
    /** The same listener, under the name the events filter's rows call it: takes the chosen states. */
    public final FilterCallback assign;

    /** What a change of the switch reports to: the race states shown (only finished races, or all when null). */
    public final FilterCallback getOnCheckedChange() {
        return listener;
    }

    public SwitchItemViewHolder(SwitchItemBinding binding, FilterCallback listener) {
        super(binding.root);
        SwitchItem root = binding.root;
        this.binding = binding;
        this.listener = listener;
        this.assign = listener;

        // The switch color is set once per holder at construction, using the theme's primary colour
        // looked up with root (the code's attribute number names no attribute in this build).
        binding.switchItem.setSwitchColor(androidx.camera.core.impl.utils.executor.g_2.n(nu.veldezo.event_core.R.attr.colorPrimary, root));
    }
}
