/*
 * Inflates the unit section layout and binds its LinearLayout root, title and row of buttons. The
 * constructor is private, so inflate is the only way to get a binding.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.R;

/** A unit settings section (item_unit_section): its title above the row of unit buttons. */
public final class LoadingButtonBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView title;
    public final LinearLayout buttons;

    private LoadingButtonBinding(LinearLayout root, TextView title, LinearLayout buttons) {
        this.root = root;
        this.title = title;
        this.buttons = buttons;
    }

    public static LoadingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Even when attachToParent is false, the parent still supplies the layout params for the
        // inflated root.
        View view = inflater.inflate(R.layout.item_unit_section, parent, attachToParent);
        // Title and buttons are found by id under the inflated view, and an id missing there
        // leaves its field null.
        return new LoadingButtonBinding((LinearLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.buttons));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
