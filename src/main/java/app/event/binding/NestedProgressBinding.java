/*
 * Holds a NestedScrollView root with a FrameLayout and a ProgressBar inside, set once by the
 * constructor; getRoot returns the scroll view.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class NestedProgressBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ProgressBar progress;

    /**
     * Stores the three views by position, so the caller must pass the scroll view first for it to
     * become the root.
     */
    public NestedProgressBinding(@NonNull NestedScrollView nestedScrollView, @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar) {
        this.scroll = nestedScrollView;
        this.frame = frameLayout;
        this.progress = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scroll;
    }
}
