/*
 * RecyclerView view holder for the header-button item layout that wires the button's click to a
 * supplied dispatcher when the holder is created.
 */
package app.timeline;

import kotlin.jvm.functions.Function1;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.AppHelpers;

import databinding.ItemTimelineHeaderButtonBinding;

import nu.veldezo.event_core.components.EventButton;

public final class TimelineViewHolder extends RecyclerView.ViewHolder {
    public final ItemTimelineHeaderButtonBinding binding;

    /**
     * The binding's root becomes the item view, then AppHelpers.setOnClick attaches
     * lambdaDispatcher to binding.button; this happens once per holder, at construction.
     */
    public TimelineViewHolder(ItemTimelineHeaderButtonBinding distanceItemBinding, Function1<Object, Object> lambdaDispatcher) {
        super(distanceItemBinding.getRoot());
        this.binding = distanceItemBinding;
        AppHelpers.setOnClick(this, distanceItemBinding.button, lambdaDispatcher);
    }
}
