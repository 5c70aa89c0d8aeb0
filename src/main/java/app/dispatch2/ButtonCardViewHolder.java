/*
 * Builds a card view holder whose primary button and icon follow the current event colour. The
 * button's text colour and background tint each get a pressed colour state list made from the
 * event colour. Clicks are wired through AppHelpers.setOnClick with this holder and the
 * notification listener.
 */
package app.dispatch2;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import bindings.CardBinding;

import app.ui.helpers.AppHelpers;

import event.state.EventState;

import notification.ui.NotificationClickHandler;

import recycler.BaseViewHolder;

public final class ButtonCardViewHolder extends BaseViewHolder {
    public final CardBinding binding;

    public ButtonCardViewHolder(CardBinding binding, NotificationClickHandler listener) {
        super((CardView) binding.root);
        this.binding = binding;
        AppCompatButton button = (AppCompatButton) binding.primaryView;
        // Text and background draw on the same event colour, so the two stay matched.
        button.setTextColor(AppHelpers.pressedColorStateList(EventState.getEventColor()));
        button.setBackgroundTintList(AppHelpers.pressedColorStateList(EventState.getEventColor()));
        AppHelpers.setOnClick(this, button, listener);
        ((ImageView) binding.iconView).setImageTintList(EventState.getEventColorStateList());
    }
}
