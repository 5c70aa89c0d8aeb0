/*
 * Binds one stat segment layout. inflate creates it unattached, optionally adds it to the parent,
 * then calls bind. bind looks up the icon, distance and label in turn and throws for the first
 * view that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.sportid.R;

/** One segment of the race stats strip: the sport's icon, its distance and its time (or label). */
public final class DistanceItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView distance;
    @NonNull
    public final TextView label;

    private DistanceItemBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView icon, @NonNull TextView distance, @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.distance = distance;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static DistanceItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the segment's own root, which bind then casts.
        View root = inflater.inflate(R.layout.item_mellarel_stat, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistanceItemBinding bind(@NonNull View root) {
        // id always holds the view being looked up. If the icon is found but the distance is
        // missing, the exception names distance rather than icon or label.
        int id = R.id.icon;
        ImageView icon = root.findViewById(id);
        if (icon != null) {
            id = R.id.distance;
            TextView distance = root.findViewById(id);
            if (distance != null) {
                id = R.id.label;
                TextView label = root.findViewById(id);
                if (label != null) {
                    // The layout's root must be a LinearLayoutCompat, or this cast throws.
                    return new DistanceItemBinding((LinearLayoutCompat) root, icon, distance, label);
                }
            }
        }
        // This is reached only when a lookup returned null, and id then names that view.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
