/*
 * Holds one table that maps each HeaderButtonColor ordinal to a case number from 1 to 4, filled
 * once in the static initializer.
 */
package app.list.model;

import nu.veldezo.event_core.data.model.HeaderButtonColor;

// Ordinal-to-case table for switches over the header button color.
public abstract class HeaderButtonSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$HeaderButtonColor;

    static {
        // Sized to the enum at run time, so any ordinal not assigned below stays 0. Each
        // assignment is guarded, so a constant missing at run time raises a NoSuchFieldError that
        // is caught, leaving that slot 0.
        int[] buttonColors = new int[HeaderButtonColor.values().length];
        try {
            buttonColors[HeaderButtonColor.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonColors[HeaderButtonColor.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            buttonColors[HeaderButtonColor.TRANSPARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            buttonColors[HeaderButtonColor.DEFAULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$HeaderButtonColor = buttonColors;
    }
}
