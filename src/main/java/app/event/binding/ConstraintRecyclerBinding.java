/*
 * Bundles the four views of a ConstraintLayout screen that holds an action button, a RecyclerView
 * and a LinearLayout footer, all set once through the constructor; getRoot returns the
 * ConstraintLayout passed first.
 */
package app.event.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventActionButton;

public final class ConstraintRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final EventActionButton actionButton;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LinearLayout footer;

    /**
     * Parameters are assigned in their declared order, with no checks beyond the annotations.
     */
    public ConstraintRecyclerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EventActionButton eventActionButton, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout) {
        this.layout = constraintLayout;
        this.actionButton = eventActionButton;
        this.recycler = recyclerView;
        this.footer = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return layout;
    }
}
