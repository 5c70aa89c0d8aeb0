/*
 * Holds one inflated ActionBarBinding row together with the LifecycleOwner it is given; create
 * inflates the binding against a parent list.
 */
package app.mellarel;

import kotlinx.coroutines.Job;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import app.databinding.ActionBarBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Starts null and is assigned only from outside this class; it is the one mutable field.
     */
    public Job adapterItem;
    public final ActionBarBinding binding;
    public final LifecycleOwner lifecycleOwner;

    public ItemViewHolder(ActionBarBinding actionBarBinding, LifecycleOwner lifecycleOwner) {
        super(actionBarBinding.root);
        this.binding = actionBarBinding;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** A transition row inflated into the list, its jobs bound to the owner's lifecycle. */
    public static ItemViewHolder create(ViewGroup parent, LifecycleOwner lifecycleOwner) {
        // false leaves attaching the view to the RecyclerView, which adds row views itself; the
        // parent still supplies layout parameters.
        return new ItemViewHolder(ActionBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), lifecycleOwner);
    }
}
