/*
 * Keeps references to the views of a screen built on a CoordinatorLayout, including a ViewPager2
 * with a pager indicator, a floating action button and a fragment container. All nine fields are
 * final and are filled only by the constructor, so the set of views stays fixed for the binding's
 * lifetime. getRoot returns the CoordinatorLayout; the ConstraintLayout stored in layout is an
 * inner view.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import includes.ActionBarBinding;
import nu.veldezo.event_core.components.EventActionButton;

public final class CoordinatorPagerBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final EventActionButton actionButton;
    @NonNull
    public final ConstraintLayout layout;
    /**
     * Nested binding of an included action-bar sub-layout, held as a binding object rather than as
     * a single view.
     */
    @NonNull
    public final ActionBarBinding overlay;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final IndefinitePagerIndicator pagerIndicator;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final FrameLayout container;

    /**
     * Takes the root CoordinatorLayout first; the remaining arguments are stored in the same order
     * as the fields are declared, with no checks.
     */
    public CoordinatorPagerBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull EventActionButton eventActionButton, @NonNull ConstraintLayout constraintLayout, @NonNull ActionBarBinding actionBarBinding, @NonNull FloatingActionButton floatingActionButton, @NonNull FragmentContainerView fragmentContainerView, @NonNull IndefinitePagerIndicator indefinitePagerIndicator, @NonNull ViewPager2 viewPager2, @NonNull FrameLayout frameLayout) {
        this.coordinator = coordinatorLayout;
        this.actionButton = eventActionButton;
        this.layout = constraintLayout;
        this.overlay = actionBarBinding;
        this.fab = floatingActionButton;
        this.fragmentContainer = fragmentContainerView;
        this.pagerIndicator = indefinitePagerIndicator;
        this.pager = viewPager2;
        this.container = frameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return coordinator;
    }
}
