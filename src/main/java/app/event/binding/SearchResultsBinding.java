/*
 * View-binding holder with the same shape as LeaderboardBinding: a LinearLayout root, an action
 * button, a content LinearLayout and a RecyclerView.
 */
package app.event.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventActionButton;

public final class SearchResultsBinding implements ViewBinding {
    public final EventActionButton actionButton;

    public final LinearLayout contentLayout;

    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    /**
     * The first argument is the root, and the third argument, the other LinearLayout, is
     * contentLayout.
     */
    public SearchResultsBinding(LinearLayout linearLayout, EventActionButton eventActionButton, LinearLayout linearLayout2, RecyclerView recyclerView) {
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
