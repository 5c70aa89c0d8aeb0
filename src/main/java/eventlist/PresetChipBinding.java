package eventlist;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a filter preset chip of the events list: the chip and its title.
 */
public final class PresetChipBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;

    public PresetChipBinding(@NonNull ConstraintLayout container, @NonNull TextView title) {
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return container;
    }
}
