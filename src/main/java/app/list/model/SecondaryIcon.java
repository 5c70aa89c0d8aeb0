package app.list.model;

import android.content.res.ColorStateList;

import event.state.EventState;

public final class SecondaryIcon extends TintedIcon {

    /**
     * The tint is read once, when the class loads, and the instance keeps that list.
     */
    public static final SecondaryIcon INSTANCE = new SecondaryIcon(EventState.getEventColorStateList(), 2131231507);

    public SecondaryIcon(ColorStateList tint, int iconRes) {
        super(tint, iconRes);
    }
}
