/*
 * Wraps a layout whose root is itself the RecyclerView; getRoot returns that list with its own
 * type, so callers need no cast.
 */
package app.event.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A layout that is a single list.
 */
public final class ListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView root;

    public ListBinding(@NonNull RecyclerView root, int kind) {
        this.root = root;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }
}
