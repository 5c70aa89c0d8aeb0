/*
 * Gathers the thirty-one views of a detail screen rooted in a FrameLayout: text labels, images,
 * two RecyclerViews, a button, a fragment container, a ConstraintLayout with a Flow helper, two
 * LinearLayout rows and six plain View dividers. Every field is final and is assigned once by the
 * constructor, which copies its arguments straight across with no checks. getRoot returns the
 * FrameLayout given as the first argument.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

public final class DetailBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;
    /**
     * Typed as plain View, so only View methods are available without a cast; the same holds for
     * the other divider fields.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView label1;
    @NonNull
    public final RecyclerView recycler1;
    @NonNull
    public final EventButton actionButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final ImageView image4;
    /**
     * Only the container reference is held here; placing a fragment into it is left to the caller.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final View divider3;
    @NonNull
    public final TextView label5;
    @NonNull
    public final RecyclerView recycler2;
    @NonNull
    public final TextView label6;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final View divider4;
    @NonNull
    public final ImageView image5;
    @NonNull
    public final TextView label7;
    /**
     * Inner ConstraintLayout, separate from the FrameLayout held in root.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * Flow is a ConstraintLayout helper that lays out the views it references; it is kept
     * alongside the ConstraintLayout stored in constraintLayout.
     */
    @NonNull
    public final Flow flow;
    @NonNull
    public final TextView label8;
    @NonNull
    public final View divider5;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final View divider6;

    /**
     * The thirty-one arguments map by position onto the fields in declaration order. Because many
     * of them share the TextView or ImageView type, swapping two arguments still compiles and
     * binds the views to the wrong names.
     */
    public DetailBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View textView3, @NonNull TextView textView4, @NonNull RecyclerView recyclerView, @NonNull EventButton eventButton, @NonNull ImageView imageView3, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ImageView imageView4, @NonNull TextView textView7, @NonNull ImageView imageView5, @NonNull FragmentContainerView fragmentContainerView, @NonNull View view2, @NonNull TextView textView8, @NonNull RecyclerView recyclerView2, @NonNull TextView textView9, @NonNull LinearLayout linearLayout, @NonNull View view3, @NonNull ImageView imageView6, @NonNull TextView textView10, @NonNull ConstraintLayout constraintLayout2, @NonNull Flow flow2, @NonNull TextView textView11, @NonNull View view4, @NonNull LinearLayout linearLayout2, @NonNull View view5) {
        this.root = frameLayout;
        this.divider = view;
        this.title = textView;
        this.subtitle = textView2;
        this.image1 = imageView;
        this.image2 = imageView2;
        this.divider2 = textView3;
        this.label1 = textView4;
        this.recycler1 = recyclerView;
        this.actionButton = eventButton;
        this.icon = imageView3;
        this.label2 = textView5;
        this.label3 = textView6;
        this.image3 = imageView4;
        this.label4 = textView7;
        this.image4 = imageView5;
        this.fragmentContainer = fragmentContainerView;
        this.divider3 = view2;
        this.label5 = textView8;
        this.recycler2 = recyclerView2;
        this.label6 = textView9;
        this.row = linearLayout;
        this.divider4 = view3;
        this.image5 = imageView6;
        this.label7 = textView10;
        this.constraintLayout = constraintLayout2;
        this.flow = flow2;
        this.label8 = textView11;
        this.divider5 = view4;
        this.row2 = linearLayout2;
        this.divider6 = view5;
    }

    /**
     * Returns the first constructor argument, so the FrameLayout must come first in the call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
