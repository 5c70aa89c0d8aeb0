package app.event.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a section header of the events overview: its title and the arrow shown when the
 * section opens a full list.
 */
public final class HeaderItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView title;

    public HeaderItemBinding(@NonNull LinearLayout root, @NonNull ImageView arrow, @NonNull TextView title, int kind) {
        this.root = root;
        this.arrow = arrow;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
