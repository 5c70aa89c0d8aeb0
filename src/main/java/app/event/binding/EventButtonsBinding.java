/*
 * Holds the eight views of a ConstraintLayout card with two buttons, an icon and four text views,
 * all assigned once in the constructor; getRoot returns the ConstraintLayout.
 */
package app.event.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

public final class EventButtonsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout layout;
    /**
     * Both buttons share the EventButton type, so only their order in the constructor call decides
     * which one becomes primary and which secondary.
     */
    @NonNull
    public final EventButton primaryButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final EventButton secondaryButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView detail;
    @NonNull
    public final TextView footer;

    /**
     * Arguments are copied in order with no checks; the four TextViews likewise depend on position
     * alone.
     */
    public EventButtonsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EventButton eventButton, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull EventButton eventButton2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.layout = constraintLayout;
        this.primaryButton = eventButton;
        this.title = textView;
        this.icon = imageView;
        this.secondaryButton = eventButton2;
        this.subtitle = textView2;
        this.detail = textView3;
        this.footer = textView4;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return layout;
    }
}
