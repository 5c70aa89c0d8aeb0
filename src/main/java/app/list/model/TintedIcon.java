package app.list.model;

import android.content.res.ColorStateList;

/**
 * Pairs a tint list with a drawable resource id.
 */
public abstract class TintedIcon {

    public final ColorStateList tint;
    public final int iconRes;

    public TintedIcon(ColorStateList tint, final int iconRes) {
        this.tint = tint;
        this.iconRes = iconRes;
    }

    /** The drawable resource id, under the name the Kotlin rows read it by ({@code icon.icon}). */
    public final int getIcon() {
        return iconRes;
    }
}
