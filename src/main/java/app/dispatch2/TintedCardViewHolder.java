/*
 * Builds a card holder that sends clicks through AppHelpers.setOnClick. Here the primaryView is
 * cast to an ImageView, not a button, and is tinted with the event colour state list.
 */
package app.dispatch2;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import bindings.CardBinding;

import app.ui.helpers.AppHelpers;

import event.state.EventState;

import notification.ui.NotificationClickHandler;

import recycler.BaseViewHolder;

public final class TintedCardViewHolder extends BaseViewHolder {
    public final CardBinding binding;

    public TintedCardViewHolder(CardBinding binding, NotificationClickHandler listener) {
        super((CardView) binding.root);
        this.binding = binding;
        AppHelpers.setOnClick(this, listener);
        ((ImageView) binding.primaryView).setImageTintList(EventState.getEventColorStateList());
    }
}
