/*
 * Holds a LoadingButtonBinding with a DispatchLambda listener. create inflates the binding under
 * the parent's context without attaching it, and the holder's root is the binding's root view.
 */
package app.list.adapter;

import layouts.LoadingButtonBinding;

import app.event.lambdas.DispatchLambda;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import recycler.BaseViewHolder;

public final class LinearViewHolder extends BaseViewHolder {
    public final LoadingButtonBinding binding;

    public final DispatchLambda listener;

    public LinearViewHolder(LoadingButtonBinding binding, DispatchLambda listener) {
        super(binding.root);
        this.binding = binding;
        this.listener = listener;
    }

    /** A unit settings section row. */
    public static LinearViewHolder create(ViewGroup parent, DispatchLambda listener) {
        // Passing parent together with false gives the view its layout params and leaves attaching
        // it to the list.
        return new LinearViewHolder(LoadingButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }
}
