package app.list.model;

import android.content.res.ColorStateList;

import event.state.EventState;

public final class PrimaryIcon extends TintedIcon {

    /**
     * The tint is read once, when the class loads, and the instance keeps that list.
     */
    public static final PrimaryIcon INSTANCE = new PrimaryIcon(EventState.getEventSecondaryColorStateList(), 2131231445);

    /** The default state icon, under the name the profile screens use. */
    public static final PrimaryIcon DEFAULT = INSTANCE;

    public PrimaryIcon(ColorStateList tint, int iconRes) {
        super(tint, iconRes);
    }
}
