package app.event.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A row whose layout has no views to bind: only its root (kind 2: the settings list's end space).
 */
public final class ItemBinding implements ViewBinding {
    public final int kind;
    public final View root;

    public ItemBinding(int kind, View root) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
