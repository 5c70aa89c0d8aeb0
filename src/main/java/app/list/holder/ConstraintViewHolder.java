/*
 * Wraps a BottomBarBinding from the viewbinding package and uses its root as the holder's view; it
 * adds no binding logic.
 */
package app.list.holder;

import viewbinding.BottomBarBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

public final class ConstraintViewHolder extends BaseViewHolder {
    public final BottomBarBinding binding;

    public ConstraintViewHolder(BottomBarBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
