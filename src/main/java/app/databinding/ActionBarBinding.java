/*
 * Binds the transition row layout. inflate creates the row without attaching it, adds it to the
 * parent only when asked, then hands it to bind. bind finds the label view and wraps the row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.sportid.R;

/** The transition row between two segments of the race stats strip: its label only. */
public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final TextView label;

    private ActionBarBinding(@NonNull LinearLayoutCompat root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached, so the root layout is returned rather than the parent,
        // and bind can cast it.
        View root = inflater.inflate(R.layout.item_mellarel_transition, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View root) {
        TextView label = root.findViewById(R.id.label);
        if (label == null) {
            // The message names the missing view by its resource name.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.label));
        }
        // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException.
        return new ActionBarBinding((LinearLayoutCompat) root, label);
    }
}
