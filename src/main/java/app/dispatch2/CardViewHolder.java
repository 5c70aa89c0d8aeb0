/*
 * Wraps a card binding as a view holder and passes the holder and notification listener to
 * AppHelpers.setOnClick, with no colour styling.
 */
package app.dispatch2;

import androidx.cardview.widget.CardView;

import bindings.CardBinding;

import app.ui.helpers.AppHelpers;

import notification.ui.NotificationClickHandler;

import recycler.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {
    public final CardBinding binding;

    public CardViewHolder(CardBinding binding, NotificationClickHandler listener) {
        super((CardView) binding.root);
        this.binding = binding;
        AppHelpers.setOnClick(this, listener);
    }
}
