/*
 * View-binding holder for a layout rooted in a CoordinatorLayout that holds an action button, a
 * RecyclerView and a swipe-refresh container; it only stores the views it receives.
 */
package app.event.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

public final class EventListBinding implements ViewBinding {
    public final EventActionButton actionButton;

    public final RecyclerView recyclerView;

    public final CoordinatorLayout rootLayout;

    public final EventSwipeRefreshLayout swipeRefreshLayout;

    /**
     * The CoordinatorLayout argument becomes the root that getRoot returns; every field is
     * assigned once here and never changes.
     */
    public EventListBinding(CoordinatorLayout coordinatorLayout, EventActionButton eventActionButton, RecyclerView recyclerView, EventSwipeRefreshLayout eventSwipeRefreshLayout) {
        this.rootLayout = coordinatorLayout;
        this.actionButton = eventActionButton;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = eventSwipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
