package app.mellarel;

import kotlinx.coroutines.Job;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import app.databinding.ActionBarBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public Job adapterItem;
    public final ActionBarBinding binding;
    public final LifecycleOwner lifecycleOwner;

    public ItemViewHolder(ActionBarBinding actionBarBinding, LifecycleOwner lifecycleOwner) {
        // The root must be a LinearLayoutCompat, else the cast throws. adapterItem stays null
        // until assigned.
        super((LinearLayoutCompat) actionBarBinding.root);
        this.binding = actionBarBinding;
        this.lifecycleOwner = lifecycleOwner;
    }
}
