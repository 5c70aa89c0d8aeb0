/*
 * View-binding holder for a FrameLayout-rooted item layout. It stores an action button, a
 * ConstraintLayout, an image, a progress bar, a second FrameLayout, three TextViews and two
 * included bindings. It only keeps references, and getRoot returns the outer frame.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bindings.ActionBarBinding;
import bindings.DistanceItemBinding;

import nu.veldezo.event_core.components.EventActionButton;

public final class ParticipantItemBinding2 implements ViewBinding {
    public final EventActionButton actionButton;

    public final ConstraintLayout contentLayout;

    public final ActionBarBinding infoBinding;

    public final ImageView photoView;

    public final ProgressBar progressBar;

    public final FrameLayout rootFrame;

    public final FrameLayout overlayFrame;

    public final TextView titleView;

    public final TextView nameView;

    public final TextView subtitleView;

    public final DistanceItemBinding statsBinding;

    /**
     * The eleven positional arguments do not follow the field declaration order. The first
     * FrameLayout is rootFrame, and the ninth argument, a second FrameLayout, is overlayFrame. The
     * TextViews map to titleView (sixth), nameView (tenth) and subtitleView (eleventh), and the
     * two bindings become infoBinding and statsBinding.
     */
    public ParticipantItemBinding2(FrameLayout frameLayout, EventActionButton eventActionButton, ConstraintLayout constraintLayout, ImageView imageView, ActionBarBinding actionBarBinding, TextView textView, DistanceItemBinding distanceItemBinding, ProgressBar progressBar, FrameLayout frameLayout2, TextView textView2, TextView textView3) {
        this.rootFrame = frameLayout;
        this.actionButton = eventActionButton;
        this.contentLayout = constraintLayout;
        this.photoView = imageView;
        this.infoBinding = actionBarBinding;
        this.titleView = textView;
        this.statsBinding = distanceItemBinding;
        this.progressBar = progressBar;
        this.overlayFrame = frameLayout2;
        this.nameView = textView2;
        this.subtitleView = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
