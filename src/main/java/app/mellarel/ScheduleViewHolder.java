package app.mellarel;

import kotlinx.coroutines.Job;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import app.databinding.DistanceItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ScheduleViewHolder extends ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public Job adapterItem;
    public final DistanceItemBinding binding;
    public final LifecycleOwner lifecycleOwner;

    public ScheduleViewHolder(DistanceItemBinding distanceItemBinding, LifecycleOwner lifecycleOwner) {
        // The binding root must be a LinearLayoutCompat. Another root type throws
        // ClassCastException before any field is set.
        super((LinearLayoutCompat) distanceItemBinding.root);
        this.binding = distanceItemBinding;
        this.lifecycleOwner = lifecycleOwner;
    }
}
