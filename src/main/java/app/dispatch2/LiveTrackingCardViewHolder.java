/*
 * Builds a card holder whose primary button is handed to FeatureViews.setVisibleForFeatures for
 * LIVE_TRACKING. It passes a CallbackDispatcher with code 1, this holder and the listener. The
 * icon takes the event colour state list.
 */
package app.dispatch2;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import nu.veldezo.event_core.global.Feature;

import bindings.CardBinding;

import features.FeatureViews;

import event.state.EventState;

import notification.ui.NotificationClickHandler;

import recycler.BaseViewHolder;

public final class LiveTrackingCardViewHolder extends BaseViewHolder {
    public final CardBinding binding;

    public LiveTrackingCardViewHolder(CardBinding binding, NotificationClickHandler listener) {
        super((CardView) binding.root);
        this.binding = binding;
        // Same call as in FeatureGatedViewHolder except for the dispatcher code.
        FeatureViews.setVisibleForFeatures(
                (AppCompatButton) binding.primaryView,
                new Feature[] {Feature.LIVE_TRACKING},
                true,
                new CallbackDispatcher(1, this, listener));
        ((ImageView) binding.iconView).setImageTintList(EventState.getEventColorStateList());
    }
}
