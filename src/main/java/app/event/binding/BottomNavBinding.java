/*
 * Holds direct references to the views of one bottom-navigation screen layout, so callers can
 * reach each child without repeated lookups. The constructor only stores the twelve references it
 * receives, so whoever builds the instance must already have located every view; nothing here
 * checks them beyond the non-null annotations. getRoot hands back the outer ConstraintLayout, the
 * view that a host attaches to its window or parent.
 */
package app.event.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import includes.BottomBarBinding;
import nu.veldezo.event_core.components.EventActionButton;

public final class BottomNavBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final EventActionButton actionButton;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * Nested binding for an included sub-layout rather than a view, so its own views are reached
     * through this object and not through the fields here.
     */
    @NonNull
    public final BottomBarBinding overlay;
    @NonNull
    public final FloatingActionButton secondaryFab;
    @NonNull
    public final ComposeView composeTop;
    @NonNull
    public final FloatingActionButton thirdFab;
    @NonNull
    public final ImageView image;
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ComposeView composeBottom;

    /**
     * Arguments map one to one, in order, onto the fields with no validation, so passing views in
     * the wrong order silently binds them to the wrong names.
     */
    public BottomNavBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EventActionButton eventActionButton, @NonNull ConstraintLayout constraintLayout2, @NonNull FragmentContainerView fragmentContainerView, @NonNull FloatingActionButton floatingActionButton, @NonNull BottomBarBinding bottomBarBinding, @NonNull FloatingActionButton floatingActionButton2, @NonNull ComposeView composeView, @NonNull FloatingActionButton floatingActionButton3, @NonNull ImageView imageView, @NonNull BottomNavigationView bottomNavigationView, @NonNull ComposeView composeView2) {
        this.layout = constraintLayout;
        this.actionButton = eventActionButton;
        this.content = constraintLayout2;
        this.fragmentContainer = fragmentContainerView;
        this.fab = floatingActionButton;
        this.overlay = bottomBarBinding;
        this.secondaryFab = floatingActionButton2;
        this.composeTop = composeView;
        this.thirdFab = floatingActionButton3;
        this.image = imageView;
        this.bottomNav = bottomNavigationView;
        this.composeBottom = composeView2;
    }

    /**
     * Returns the outer ConstraintLayout passed first to the constructor, not the inner one stored
     * in content.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return layout;
    }
}
