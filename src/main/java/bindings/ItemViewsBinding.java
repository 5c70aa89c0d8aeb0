package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A filter row built by hand from one of three layouts; variant tells which, and with it which view
 * each slot holds:
 * 6 (item_filter_text_input): start = clear button, control = text field, end = title container,
 * title = title text; 5 (item_filter_slider) and 4 (item_filter_range_slider): control = the
 * slider, start = title container, title = title text, value = the value text.
 */
public final class ItemViewsBinding implements ViewBinding {

    public final int variant;
    @NonNull
    public final LinearLayout root;
    public final View startView;
    public final View controlView;
    public final View endView;
    public final View titleView;
    public final View valueView;

    public ItemViewsBinding(@NonNull LinearLayout root, @NonNull View first, @NonNull View second, @NonNull View third, @NonNull View fourth, int variant) {
        this.root = root;
        this.variant = variant;
        if (variant == 6) {
            this.startView = first;
            this.controlView = second;
            this.endView = third;
            this.titleView = fourth;
            this.valueView = null;
        } else {
            this.controlView = first;
            this.startView = second;
            this.endView = second;
            this.titleView = third;
            this.valueView = fourth;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
