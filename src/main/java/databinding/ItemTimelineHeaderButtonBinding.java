/*
 * Binds the header button row's views: inflate builds the row, and the private constructor looks
 * up the three child views by id once, so callers reach them through the public fields instead of
 * searching the tree again. getRoot returns that row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.R;
import nu.veldezo.event_core.components.EventButton;

/** A button row of the timeline header (layout item_timeline_header_button): top space, button, bottom space. */
public final class ItemTimelineHeaderButtonBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Space spaceTop;
    @NonNull
    public final EventButton button;
    @NonNull
    public final Space spaceBottom;

    private ItemTimelineHeaderButtonBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.spaceTop = rootView.findViewById(R.id.space_top);
        this.button = rootView.findViewById(R.id.button);
        this.spaceBottom = rootView.findViewById(R.id.space_bottom);
    }

    /** Inflates a row; adds it to [parent] only when attachToParent is set. */
    @NonNull
    public static ItemTimelineHeaderButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build layout params from
        // parent; the root must be a LinearLayout or the cast fails.
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.item_timeline_header_button, parent, false);
        // With a null parent the row is returned unattached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(row);
        }
        return new ItemTimelineHeaderButtonBinding(row);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
