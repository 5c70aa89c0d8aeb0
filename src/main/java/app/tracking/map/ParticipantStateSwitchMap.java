/*
 * Table from ParticipantState ordinals to case numbers covering six states: BEFORE 1, DURING 2,
 * RESUMED 3, PAUSED 4, AFTER 5 and FINISHED 6. These numbers differ from
 * ParticipantProgressSwitchMap, where FINISHED is 2 and DURING is 3, so a case number from one
 * table does not mean the same state in the other.
 */
package app.tracking.map;

import nu.veldezo.event_core.data.model.ParticipantState;

public abstract class ParticipantStateSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState;

    static {
        int[] mapping = new int[ParticipantState.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so its slot
        // stays 0.
        try {
            mapping[ParticipantState.BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParticipantState.DURING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParticipantState.RESUMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParticipantState.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParticipantState.AFTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParticipantState.FINISHED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState = mapping;
    }
}
