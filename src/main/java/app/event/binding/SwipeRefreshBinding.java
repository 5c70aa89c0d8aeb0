/*
 * References the views of a screen whose root is an EventSwipeRefreshLayout, along with an app
 * bar, a ConstraintLayout, a RecyclerView, a LinearLayout row, an EditText, a CoordinatorLayout
 * and a second swipe-refresh layout. Fields are final and are set only by the constructor, and
 * getRoot returns the first swipe-refresh layout.
 */
package app.event.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

public final class SwipeRefreshBinding implements ViewBinding {

    @NonNull
    public final EventSwipeRefreshLayout refresh;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final EditText input;
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Same type as refresh; the root is the layout passed first to the constructor, and this one
     * is passed last.
     */
    @NonNull
    public final EventSwipeRefreshLayout refresh2;

    /**
     * Both EventSwipeRefreshLayout parameters share a type, so swapping them still compiles but
     * makes the last argument's layout the root.
     */
    public SwipeRefreshBinding(@NonNull EventSwipeRefreshLayout eventSwipeRefreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull ViewStub viewStub, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull CoordinatorLayout coordinatorLayout, @NonNull EventSwipeRefreshLayout eventSwipeRefreshLayout2) {
        this.refresh = eventSwipeRefreshLayout;
        this.appBar = appBarLayout;
        this.layout = constraintLayout;
        this.recycler = recyclerView;
        this.row = linearLayout;
        this.input = editText;
        this.coordinator = coordinatorLayout;
        this.refresh2 = eventSwipeRefreshLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return refresh;
    }
}
