/*
 * Holds a LinearLayout root with an input field, an action button and a footer LinearLayout, all
 * fixed by the constructor; getRoot returns the outer LinearLayout.
 */
package app.event.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventInput;

public final class InputBinding implements ViewBinding {

    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final EventInput input;
    @NonNull
    public final EventActionButton actionButton;
    @NonNull
    public final LinearLayout footer;

    /**
     * Both LinearLayout parameters share a type, so only their position separates the root from
     * the footer.
     */
    public InputBinding(@NonNull LinearLayout linearLayout, @NonNull EventInput eventInput, @NonNull EventActionButton eventActionButton, @NonNull LinearLayout linearLayout2) {
        this.layout = linearLayout;
        this.input = eventInput;
        this.actionButton = eventActionButton;
        this.footer = linearLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return layout;
    }
}
