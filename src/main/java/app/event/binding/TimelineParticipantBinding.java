package app.event.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A row with an image, a selection indicator, a state icon, a date line and a title, on a
 * ConstraintLayout root; variant tells the layout it was built from.
 */
public final class TimelineParticipantBinding implements ViewBinding {

    public final int variant;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View selectionIndicator;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView dateTime;
    @NonNull
    public final TextView title;

    public TimelineParticipantBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull View selectionIndicator, @NonNull ImageView icon, @NonNull TextView dateTime, @NonNull TextView title, int variant) {
        this.root = root;
        this.image = image;
        this.selectionIndicator = selectionIndicator;
        this.icon = icon;
        this.dateTime = dateTime;
        this.title = title;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
