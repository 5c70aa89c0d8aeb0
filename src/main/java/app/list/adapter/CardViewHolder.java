/*
 * Holds a feature row's binding and a DispatchLambda listener. create inflates item_feature and
 * builds the binding from the views it finds by id, and the holder's root is that binding's
 * layout.
 */
package app.list.adapter;

import app.event.binding.ImageTextLayoutBinding;
import app.event.lambdas.DispatchLambda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nu.veldezo.event_core.R;

import recycler.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {
    public final ImageTextLayoutBinding binding;

    public final DispatchLambda listener;

    public CardViewHolder(final ImageTextLayoutBinding binding, DispatchLambda listener) {
        super(binding.layout);
        this.binding = binding;
        this.listener = listener;
    }

    /** A feature row (item_feature): its name, a mark when it is on, the divider below. */
    public static CardViewHolder create(ViewGroup parent, DispatchLambda listener) {
        // attachToRoot is false so the list attaches the view itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature, parent, false);
        // If the views found here are not of the cast types, the casts throw ClassCastException.
        ImageTextLayoutBinding binding = new ImageTextLayoutBinding((ConstraintLayout) view, (ImageView) view.findViewById(R.id.image),
                (TextView) view.findViewById(R.id.label), view.findViewById(R.id.divider), 0);
        return new CardViewHolder(binding, listener);
    }
}
