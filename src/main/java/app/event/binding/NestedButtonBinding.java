/*
 * Holds a NestedScrollView root with an inner LinearLayout, a button and a TextView, all fixed by
 * the constructor; getRoot returns the scroll view, not the inner content layout.
 */
package app.event.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

public final class NestedButtonBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final EventButton actionButton;
    @NonNull
    public final TextView text;

    /**
     * Arguments are assigned in order with no checks; the scroll view must come first because
     * getRoot returns it.
     */
    public NestedButtonBinding(@NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout linearLayout, @NonNull EventButton eventButton, @NonNull TextView textView) {
        this.scroll = nestedScrollView;
        this.content = linearLayout;
        this.actionButton = eventButton;
        this.text = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scroll;
    }
}
