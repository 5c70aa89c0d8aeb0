/*
 * References the ten views of an overview screen rooted in a FrameLayout: an action button, an
 * image, a title, a progress bar, a second FrameLayout, a label and two nested bindings of
 * included sub-layouts. Fields are final and are set only by the constructor, and getRoot returns
 * the first FrameLayout.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import includes.ActionBarBinding;
import includes.DistanceItemBinding;
import nu.veldezo.event_core.components.EventActionButton;

public final class EventOverviewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final EventActionButton actionButton;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView image;
    /**
     * Nested binding of an included action-bar sub-layout; reach its views through this object.
     */
    @NonNull
    public final ActionBarBinding header;
    @NonNull
    public final TextView title;
    /**
     * Nested binding typed DistanceItemBinding; its views are reached through it and not directly.
     */
    @NonNull
    public final DistanceItemBinding actionBar;
    @NonNull
    public final ProgressBar progress;
    /**
     * Inner FrameLayout, distinct from the root held in frame.
     */
    @NonNull
    public final FrameLayout frame2;
    @NonNull
    public final TextView label;

    public EventOverviewBinding(@NonNull FrameLayout frameLayout, @NonNull EventActionButton eventActionButton, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ActionBarBinding actionBarBinding, @NonNull TextView textView, @NonNull DistanceItemBinding distanceItemBinding, @NonNull ProgressBar progressBar, @NonNull FrameLayout frameLayout2, @NonNull TextView textView2) {
        this.frame = frameLayout;
        this.actionButton = eventActionButton;
        this.layout = constraintLayout;
        this.image = imageView;
        this.header = actionBarBinding;
        this.title = textView;
        this.actionBar = distanceItemBinding;
        this.progress = progressBar;
        this.frame2 = frameLayout2;
        this.label = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frame;
    }
}
