package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A notification card bound by hand: its card root, the primary view (the card's button, or its
 * image where the card has no button), the icon, the unread marker, the spacer and two texts.
 */
public final class CardBinding implements ViewBinding {
    public final View root;
    public final View primaryView;
    public final View iconView;
    public final View image;
    public final View readIcon;
    public final View space;
    public final View title;
    public final View subtitle;
    public final int kind;

    public CardBinding(View root, View primaryView, View iconView, View readIcon, View space, View title, View subtitle, int kind) {
        this.root = root;
        this.primaryView = primaryView;
        this.iconView = iconView;
        this.image = iconView;
        this.readIcon = readIcon;
        this.space = space;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
