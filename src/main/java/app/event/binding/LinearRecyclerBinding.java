/*
 * Pairs a LinearLayout root with its RecyclerView; both fields are final and set by the
 * constructor, and getRoot returns rootLayout.
 */
package app.event.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recycler;

    /**
     * Stores the two arguments as given, with no checks, so the LinearLayout passed here becomes
     * the root.
     */
    public LinearRecyclerBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = linearLayout;
        this.recycler = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
