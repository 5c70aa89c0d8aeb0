package app.event.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.R;
import nu.veldezo.event_core.components.SwitchItem;

/**
 * The switch row (layout switch_item): its root is the SwitchItem itself, which the rows read as
 * switchItem, item or toggle; variant tells the layout it was built from.
 */
public final class SwitchItemBinding implements ViewBinding {

    public final int variant;
    @NonNull
    public final SwitchItem root;
    @NonNull
    public final SwitchItem switchItem;

    public SwitchItemBinding(@NonNull SwitchItem root, @NonNull SwitchItem switchItem, int variant) {
        this.root = root;
        this.switchItem = switchItem;
        this.variant = variant;
    }

    @NonNull
    public SwitchItem getItem() {
        return switchItem;
    }

    @NonNull
    public SwitchItem getToggle() {
        return switchItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.switch_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        SwitchItem item = (SwitchItem) view;
        return new SwitchItemBinding(item, item, 0);
    }
}
