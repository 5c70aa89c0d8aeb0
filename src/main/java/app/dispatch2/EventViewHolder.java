/*
 * Serves as one view holder type for several layouts. Each constructor binds one layout, stores
 * its click target in listener and wires the layout's button or root to a click object that
 * receives this holder. The two BottomBarBinding constructors also fill image, title, description
 * and button text from fixed resources. The ActionBar and Item variants only wire clicks.
 */
package app.dispatch2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nu.veldezo.event_core.components.EventButton;

import kotlin.jvm.functions.Function0;

import bindings.ActionBarBinding;
import bindings.BottomBarBinding;

import app.event.binding.ItemBinding;

import app.auth.ObjectSupplier;
import app.listener.ClickDispatcher;

import collections.Unit;

import recycler.BaseViewHolder;

import timeline.TimelineClickAction;

public final class EventViewHolder extends BaseViewHolder {
    /**
     * Every listener type passed in must be assignable to Function0.
     */
    public final Function0 listener;

    public EventViewHolder(ActionBarBinding binding, ObjectSupplier listener) {
        super(binding.root);
        this.listener = listener;
        // ViewClickListener receives code 15 here, 0 and 13 in the other constructors, always
        // together with this holder.
        binding.button.setOnClickListener(new ViewClickListener(15, this));
    }

    public EventViewHolder(BottomBarBinding binding, Function0 listener) {
        super(binding.getRoot());
        this.listener = listener;
        EventButton button = binding.button;
        // This is the only constructor that uses ClickDispatcher rather than ViewClickListener.
        button.setOnClickListener(new ClickDispatcher(4, this));
        binding.image.setImageResource(2131231608);
        binding.title.setText(2132018285);
        binding.description.setText(2132018284);
        button.setText(2132018283);
    }

    /**
     * Matches the Function0 overload in layout, but uses different resources and a
     * ViewClickListener with code 0.
     */
    public EventViewHolder(BottomBarBinding binding, Unit listener) {
        super(binding.getRoot());
        this.listener = listener;
        EventButton button = binding.button;
        button.setOnClickListener(new ViewClickListener(0, this));
        binding.image.setImageResource(2131231573);
        binding.title.setText(2132018017);
        binding.description.setText(2132018016);
        button.setText(2132018015);
    }

    public EventViewHolder(ItemBinding binding, TimelineClickAction listener) {
        // The same root is both the item view and the click target, so a tap anywhere on it is
        // handled.
        super((ConstraintLayout) binding.root);
        this.listener = listener;
        ((ConstraintLayout) binding.root).setOnClickListener(new ViewClickListener(13, this));
    }
}
