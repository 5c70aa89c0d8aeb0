package app.event.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A filter row with a title above a field (layouts item_filter_date and item_filter_text_picker):
 * the field, its picker icon and its clear button; variant tells the layout it was built from.
 */
public final class InputItemBinding implements ViewBinding {

    public final int variant;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final EditText input;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final TextView title;

    public InputItemBinding(@NonNull LinearLayout root, @NonNull ImageView clearButton, @NonNull EditText input, @NonNull ImageView icon, @NonNull LinearLayout titleContainer, @NonNull TextView title, int variant) {
        this.root = root;
        this.clearButton = clearButton;
        this.input = input;
        this.icon = icon;
        this.titleContainer = titleContainer;
        this.title = title;
        this.variant = variant;
    }

    /** The field, under the name the date picker writes the chosen date to. */
    @NonNull
    public EditText getValueText() {
        return input;
    }

    /** The picker icon, shown while the field is empty. */
    @NonNull
    public ImageView getIconImageView() {
        return icon;
    }

    /** The clear button, shown while the field holds a value. */
    @NonNull
    public ImageView getClearIconImageView() {
        return clearButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
