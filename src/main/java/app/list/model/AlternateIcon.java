/*
 * A tinted icon whose shared INSTANCE is built once at class load from the event secondary color
 * list and a fixed drawable.
 */
package app.list.model;

import android.content.res.ColorStateList;

import event.state.EventState;

public final class AlternateIcon extends TintedIcon {

    public static final AlternateIcon INSTANCE = new AlternateIcon(EventState.getEventSecondaryColorStateList(), 2131231592);

    public AlternateIcon(ColorStateList tint, int iconRes) {
        super(tint, iconRes);
    }
}
