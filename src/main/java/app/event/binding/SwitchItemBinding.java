package app.event.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.SwitchItem;

/** A switch row whose inflated root is the SwitchItem itself, so it is both root and item. */
public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    public final SwitchItem root;
    @NonNull
    public final SwitchItem switchItem;
    public final int kind;

    public SwitchItemBinding(@NonNull SwitchItem root, @NonNull SwitchItem switchItem, int kind) {
        this.root = root;
        this.switchItem = switchItem;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
