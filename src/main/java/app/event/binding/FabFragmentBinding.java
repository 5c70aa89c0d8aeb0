/*
 * Holds the seven views of a screen rooted in a CoordinatorLayout: a floating action button, a
 * nested card binding, a FrameLayout, a fragment container, a LinearLayout row and an EditText.
 * The constructor copies its arguments in order, and getRoot returns the CoordinatorLayout.
 */
package app.event.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import includes.CardBinding;

public final class FabFragmentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * Nested binding of an included card sub-layout rather than a view; its own views are reached
     * through it.
     */
    @NonNull
    public final CardBinding searchBar;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final LinearLayout row;
    /**
     * Only the EditText reference is held here; any text handling or listeners are attached by
     * callers.
     */
    @NonNull
    public final EditText input;

    public FabFragmentBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton floatingActionButton, @NonNull CardBinding cardBinding, @NonNull FrameLayout frameLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull LinearLayout linearLayout, @NonNull EditText editText) {
        this.coordinator = coordinatorLayout;
        this.fab = floatingActionButton;
        this.searchBar = cardBinding;
        this.frame = frameLayout;
        this.fragmentContainer = fragmentContainerView;
        this.row = linearLayout;
        this.input = editText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return coordinator;
    }
}
