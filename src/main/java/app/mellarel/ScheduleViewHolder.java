/*
 * Holds one inflated DistanceItemBinding row together with the LifecycleOwner it is given; create
 * inflates the binding against a parent list.
 */
package app.mellarel;

import kotlinx.coroutines.Job;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import app.databinding.DistanceItemBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import recycler.BaseViewHolder;

public final class ScheduleViewHolder extends BaseViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Starts null and is assigned only from outside this class; it is the one field a reused
     * holder can change.
     */
    public Job adapterItem;
    public final DistanceItemBinding binding;
    public final LifecycleOwner lifecycleOwner;

    public ScheduleViewHolder(DistanceItemBinding distanceItemBinding, LifecycleOwner lifecycleOwner) {
        super(distanceItemBinding.root);
        this.binding = distanceItemBinding;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** A segment row inflated into the list, its jobs bound to the owner's lifecycle. */
    public static ScheduleViewHolder create(ViewGroup parent, LifecycleOwner lifecycleOwner) {
        // false leaves attaching the view to the RecyclerView, which adds row views itself; the
        // parent still supplies layout parameters.
        return new ScheduleViewHolder(DistanceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), lifecycleOwner);
    }
}
