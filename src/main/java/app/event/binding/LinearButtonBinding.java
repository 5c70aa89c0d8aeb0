/*
 * Keeps references to a LinearLayout screen with an action button, an inner row, a progress bar, a
 * button and a nested status binding, all set once by the constructor; getRoot returns the outer
 * LinearLayout.
 */
package app.event.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import includes.DistanceItemBinding;
import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventButton;

public final class LinearButtonBinding implements ViewBinding {

    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final EventActionButton actionButton;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final EventButton button;
    /**
     * Nested binding of a distance-item sub-layout, reached as an object rather than as a single
     * view.
     */
    @NonNull
    public final DistanceItemBinding status;

    /**
     * The first LinearLayout becomes the root and the second the inner row, by position alone.
     */
    public LinearButtonBinding(@NonNull LinearLayout linearLayout, @NonNull EventActionButton eventActionButton, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull EventButton eventButton, @NonNull DistanceItemBinding distanceItemBinding) {
        this.layout = linearLayout;
        this.actionButton = eventActionButton;
        this.row = linearLayout2;
        this.progress = progressBar;
        this.button = eventButton;
        this.status = distanceItemBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return layout;
    }
}
