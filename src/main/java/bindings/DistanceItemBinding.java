package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.FilterButton;

/**
 * A filter row with a title and a button that opens the option's choices (layout
 * item_filter_button); variant tells the layout it was built from.
 */
public final class DistanceItemBinding implements ViewBinding {

    public final int variant;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FilterButton buttonView;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final TextView titleView;

    public DistanceItemBinding(@NonNull LinearLayout root, @NonNull FilterButton buttonView, @NonNull LinearLayout titleContainer, @NonNull TextView titleView, int variant) {
        this.root = root;
        this.buttonView = buttonView;
        this.titleContainer = titleContainer;
        this.titleView = titleView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
