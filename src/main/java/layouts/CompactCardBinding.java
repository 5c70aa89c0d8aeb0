package layouts;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A settings section title, bound by hand: the layout's root is the text itself (kind 3). */
public final class CompactCardBinding implements ViewBinding {

    public final View root;
    public final TextView text;

    public CompactCardBinding(View root, TextView text, int kind) {
        this.root = root;
        this.text = text;
    }

    /** The text, under the name the notification list's section headers use. */
    public TextView getTitle() {
        return text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
