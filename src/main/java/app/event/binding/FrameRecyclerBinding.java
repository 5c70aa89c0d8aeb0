/*
 * Pairs a FrameLayout root with the RecyclerView inside it, both set once by the constructor;
 * getRoot returns the FrameLayout.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RecyclerView recycler;

    /**
     * Stores the two arguments as given, with no checks.
     */
    public FrameRecyclerBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.frame = frameLayout;
        this.recycler = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frame;
    }
}
