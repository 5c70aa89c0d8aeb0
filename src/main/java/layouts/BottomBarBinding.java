/*
 * Binds a settings switch row. bind casts the given view to the row's RelativeLayout root and
 * looks up the icon, title, switch and divider by id, keeping them in final fields. The
 * constructor is private, so bind is the only way to get a binding.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import nu.veldezo.event_core.R;

/** A settings switch row (item_settings_switch): icon, title, switch and the divider above. */
public final class BottomBarBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView title;
    public final SwitchMaterial toggle;
    public final View divider;

    private BottomBarBinding(RelativeLayout root, ImageView icon, TextView title, SwitchMaterial toggle, View divider) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.toggle = toggle;
        this.divider = divider;
    }

    /**
     * If an id is absent under the view, findViewById returns null and that field stays null.
     */
    public static BottomBarBinding bind(View view) {
        return new BottomBarBinding((RelativeLayout) view, view.findViewById(R.id.icon), view.findViewById(R.id.title),
                view.findViewById(R.id.toggle), view.findViewById(R.id.divider));
    }

    /**
     * Returns the root under its narrower RelativeLayout type.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
