/*
 * Table from PassingTriggerType ordinals to case numbers: TIMELINE is 1, DISTANCE is 2 and MIXED
 * is 3. The array is sized to the enum, so unlisted constants read 0.
 */
package app.tracking.map;

import nu.veldezo.event_core.data.model.PassingTriggerType;

public abstract class PassingTriggerTypeSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$PassingTriggerType;

    static {
        int[] mapping = new int[PassingTriggerType.values().length];
        // Guarded per entry, so one missing constant does not stop the others from being filled.
        try {
            mapping[PassingTriggerType.TIMELINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PassingTriggerType.DISTANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PassingTriggerType.MIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$PassingTriggerType = mapping;
    }
}
