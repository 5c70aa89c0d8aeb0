/*
 * Builds a lookup table from DynamicOverlayType ordinals to case numbers (TRACX 1, JUICHMOMENT 2)
 * for use by switch statements over that enum.
 */
package app.data.query;

import nu.veldezo.event_core.data.model.DynamicOverlayType;

public abstract class DynamicOverlaySwitchMaps {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$DynamicOverlayType;

    static {
        int[] overlayOrdinals = new int[DynamicOverlayType.values().length];
        try {
            overlayOrdinals[DynamicOverlayType.TRACX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            overlayOrdinals[DynamicOverlayType.JUICHMOMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$DynamicOverlayType = overlayOrdinals;
    }
}
