/*
 * Keeps references to a shortcut row's inflated views. ShortcutViewHolder hands root to its base
 * class and reports clicks on it by row position.
 */
package Ug;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a shortcut row: its icon, title and subtitle on a card.
 */
public final class ShortcutItemBinding implements ViewBinding {

    /**
     * Each field is final and set once in the constructor.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * kind is accepted but not stored; only the four views are kept.
     */
    public ShortcutItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title, int kind) {
        this.root = root;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the layout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
