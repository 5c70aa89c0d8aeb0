package layouts;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The settings rows with an icon, a text and a detail view, bound by hand. kind names the row:
 * 13 a button (detail, icon, title), 14 the account row (picture, icon, name), 15 a button with its
 * value (icon, title, value).
 */
public final class DistanceItemBinding implements ViewBinding {

    public final ViewGroup root;
    public final View icon;
    public final View text;
    public final View detail;

    public DistanceItemBinding(ViewGroup root, View first, View second, View third, int kind) {
        this.root = root;
        if (kind == 15) {
            this.icon = first;
            this.text = second;
            this.detail = third;
        } else {
            this.detail = first;
            this.icon = second;
            this.text = third;
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
