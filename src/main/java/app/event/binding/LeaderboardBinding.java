/*
 * View-binding holder for a LinearLayout-rooted layout with an action button, a RecyclerView and a
 * second LinearLayout.
 */
package app.event.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventActionButton;

public final class LeaderboardBinding implements ViewBinding {
    public final EventActionButton actionButton;

    public final LinearLayout contentLayout;

    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    /**
     * The first LinearLayout is the root that getRoot returns, and the third argument is stored as
     * contentLayout, so swapping the two changes which view is the root.
     */
    public LeaderboardBinding(LinearLayout linearLayout, EventActionButton eventActionButton, LinearLayout linearLayout2, RecyclerView recyclerView) {
        this.rootLayout = linearLayout;
        this.actionButton = eventActionButton;
        this.contentLayout = linearLayout2;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
