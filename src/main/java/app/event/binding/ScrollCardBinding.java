/*
 * Keeps references to the twelve views of a ScrollView-rooted screen: an action button, a
 * profile-state button, an image, three text views, a fragment container, two MaterialCardViews, a
 * FrameLayout and a LinearLayout. All fields are final and are filled only by the constructor, in
 * declaration order, and getRoot returns the ScrollView.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventProfileStateButton;

public final class ScrollCardBinding implements ViewBinding {

    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final EventActionButton actionButton;
    @NonNull
    public final EventProfileStateButton profileStateButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    /**
     * card and card2 share a type, so only their constructor positions, seventh and ninth, decide
     * which is which.
     */
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final MaterialCardView card2;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView info;
    @NonNull
    public final LinearLayout details;

    /**
     * No checks run here; the ScrollView must come first because getRoot returns it, and the three
     * TextViews are told apart only by position.
     */
    public ScrollCardBinding(@NonNull ScrollView scrollView, @NonNull EventActionButton eventActionButton, @NonNull EventProfileStateButton eventProfileStateButton, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull FragmentContainerView fragmentContainerView, @NonNull MaterialCardView materialCardView, @NonNull FrameLayout frameLayout, @NonNull MaterialCardView materialCardView2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout) {
        this.scroll = scrollView;
        this.actionButton = eventActionButton;
        this.profileStateButton = eventProfileStateButton;
        this.image = imageView;
        this.name = textView;
        this.fragmentContainer = fragmentContainerView;
        this.card = materialCardView;
        this.frame = frameLayout;
        this.card2 = materialCardView2;
        this.subtitle = textView2;
        this.info = textView3;
        this.details = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scroll;
    }
}
