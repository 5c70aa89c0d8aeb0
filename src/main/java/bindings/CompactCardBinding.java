package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A list section header bound by hand: the layout's root is its title text. */
public final class CompactCardBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final int kind;

    public CompactCardBinding(View root, TextView title, int kind) {
        this.root = root;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
