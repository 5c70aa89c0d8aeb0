/*
 * Builds a card view holder with a primary button that has a fixed label and takes the event
 * colour for text and background, each as a pressed colour state list. Clicks go through
 * AppHelpers.setOnClick with the notification listener.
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

public final class ButtonTextCardViewHolder extends BaseViewHolder {
    public final CardBinding binding;

    public ButtonTextCardViewHolder(final CardBinding binding, NotificationClickHandler listener) {
        super((CardView) binding.root);
        this.binding = binding;
        AppCompatButton button = (AppCompatButton) binding.primaryView;
        // Setting this string resource is the only step ButtonCardViewHolder lacks; the rest of
        // the setup is the same.
        button.setText(2132017568);
        button.setTextColor(AppHelpers.pressedColorStateList(EventState.getEventColor()));
        button.setBackgroundTintList(AppHelpers.pressedColorStateList(EventState.getEventColor()));
        AppHelpers.setOnClick(this, button, listener);
        ((ImageView) binding.iconView).setImageTintList(EventState.getEventColorStateList());
    }
}
