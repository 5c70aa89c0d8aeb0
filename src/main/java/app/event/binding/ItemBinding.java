package app.event.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of a list row that is only its root view; variant names the row's layout. */
public final class ItemBinding implements ViewBinding {
    public final int variant;
    /** The same number under the name the settings list reads. */
    public final int kind;
    @NonNull
    public final View root;

    public ItemBinding(int variant, @NonNull View root) {
        this.variant = variant;
        this.kind = variant;
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
