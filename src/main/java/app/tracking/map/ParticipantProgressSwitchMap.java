/*
 * Table from ParticipantState ordinals to case numbers that covers only three states: BEFORE is 1,
 * FINISHED is 2 and DURING is 3. Every other state, such as PAUSED, maps to 0.
 */
package app.tracking.map;

import nu.veldezo.event_core.data.model.ParticipantState;

public abstract class ParticipantProgressSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState;

    static {
        int[] mapping = new int[ParticipantState.values().length];
        // Each lookup is guarded alone, so a missing constant only leaves its own slot at 0.
        try {
            mapping[ParticipantState.BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParticipantState.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParticipantState.DURING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState = mapping;
    }
}
