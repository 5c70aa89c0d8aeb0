/*
 * Binds the header countdown row's views: inflate builds the row and the private constructor looks
 * up title, date and spacer by id once, so callers use the public fields. getRoot returns that
 * row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.R;

/** A countdown row of the timeline header (layout item_timeline_header_counter): title, date, spacer. */
public final class ItemTimelineHeaderCounterBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView date;
    @NonNull
    public final Space spacer;

    private ItemTimelineHeaderCounterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.date = rootView.findViewById(R.id.date);
        this.spacer = rootView.findViewById(R.id.spacer);
    }

    /** Inflates a row; adds it to [parent] only when attachToParent is set. */
    @NonNull
    public static ItemTimelineHeaderCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach false still supplies its layout params; the root has to be a
        // LinearLayout.
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.item_timeline_header_counter, parent, false);
        // A null parent leaves the row unattached whatever attachToParent says.
        if (attachToParent && parent != null) {
            parent.addView(row);
        }
        return new ItemTimelineHeaderCounterBinding(row);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
