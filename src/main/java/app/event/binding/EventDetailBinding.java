/*
 * View-binding holder for a layout rooted in a CoordinatorLayout. It keeps direct references to
 * three EventActionButtons, a second CoordinatorLayout, an included loading-button binding, a
 * RecyclerView, a FrameLayout and a swipe-refresh container. It only stores what it is given, and
 * getRoot hands back the outer root.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bindings.LoadingButtonBinding;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

public final class EventDetailBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;

    public final EventActionButton primaryButton;

    public final EventActionButton secondaryButton;

    public final CoordinatorLayout coordinatorLayout;

    public final LoadingButtonBinding contentBinding;

    public final RecyclerView recyclerView;

    public final EventActionButton fabButton;

    public final FrameLayout frameContainer;

    public final EventSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments are positional: the first CoordinatorLayout becomes rootLayout and the fourth
     * becomes coordinatorLayout, so swapping them would make getRoot return the wrong view. The
     * three buttons map in order to primaryButton, secondaryButton and fabButton.
     */
    public EventDetailBinding(CoordinatorLayout coordinatorLayout, EventActionButton eventActionButton, EventActionButton eventActionButton2, CoordinatorLayout coordinatorLayout2, LoadingButtonBinding loadingButtonBinding, RecyclerView recyclerView, EventActionButton eventActionButton3, FrameLayout frameLayout, EventSwipeRefreshLayout eventSwipeRefreshLayout) {
        this.rootLayout = coordinatorLayout;
        this.primaryButton = eventActionButton;
        this.secondaryButton = eventActionButton2;
        this.coordinatorLayout = coordinatorLayout2;
        this.contentBinding = loadingButtonBinding;
        this.recyclerView = recyclerView;
        this.fabButton = eventActionButton3;
        this.frameContainer = frameLayout;
        this.swipeRefreshLayout = eventSwipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
