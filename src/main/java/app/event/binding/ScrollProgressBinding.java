/*
 * Holds a ScrollView root with a FrameLayout and a ProgressBar inside, set once by the
 * constructor; getRoot returns the ScrollView.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollProgressBinding implements ViewBinding {

    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ProgressBar progress;

    /**
     * Assigns the three arguments by position with no checks; the root here is a plain ScrollView
     * rather than a nested one.
     */
    public ScrollProgressBinding(@NonNull ScrollView scrollView, @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar) {
        this.scroll = scrollView;
        this.frame = frameLayout;
        this.progress = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scroll;
    }
}
