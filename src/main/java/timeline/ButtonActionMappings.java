/*
 * Builds lookup tables from enum ordinals to small case numbers, so a switch on ButtonAction or
 * UpdateHeaderType can branch on an int.
 */
package timeline;

import nu.veldezo.event_core.data.model.ButtonAction;
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType;

public abstract class ButtonActionMappings {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ButtonAction;
    public static final int[] $SwitchMap$nu$veldezo$event_core$feature$timeline$UpdateHeaderType;

    static {
        // Each array has one slot per constant; slots not assigned below stay 0, which matches no
        // case. Each NoSuchFieldError catch lets the table finish building when a listed constant
        // is absent from the enum at run time, leaving its slot 0.
        int[] is = new int[ButtonAction.values().length];
        try {
            is[ButtonAction.SELFIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonAction.LIVE_TRACKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonAction.RANKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonAction.REGISTRATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$ButtonAction = is;
        int[] is1 = new int[UpdateHeaderType.values().length];
        try {
            is1[UpdateHeaderType.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UpdateHeaderType.PARTNERS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$feature$timeline$UpdateHeaderType = is1;
    }
}
