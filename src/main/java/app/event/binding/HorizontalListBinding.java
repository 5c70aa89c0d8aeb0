package app.event.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.R;

/**
 * A row holding one horizontal list (the sports of the events overview).
 */
public final class HorizontalListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    public HorizontalListBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /** Inflates the row for parent without attaching it, as a list row must be. */
    @NonNull
    public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_horizontal_list, parent, false);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerView));
        }
        return new HorizontalListBinding((FrameLayout) view, list);
    }
}
