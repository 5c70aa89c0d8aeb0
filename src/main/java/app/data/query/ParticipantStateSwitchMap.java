/*
 * Fills a static table once, at class load, giving each of the nine listed participant states a
 * case number from 1 to 9 by ordinal, so a switch reads table[state.ordinal()].
 */
package app.data.query;

import nu.veldezo.event_core.data.model.ParticipantState;

// Ordinal-to-case lookup table for switches over the participant state.
public abstract class ParticipantStateSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState;

    static {
        // The array is sized to all constants, so any state not assigned below keeps 0, which no
        // case uses.
        int[] stateMapping = new int[ParticipantState.values().length];
        stateMapping[ParticipantState.BEFORE.ordinal()] = 1;
        stateMapping[ParticipantState.DURING.ordinal()] = 2;
        stateMapping[ParticipantState.RESUMED.ordinal()] = 3;
        stateMapping[ParticipantState.PAUSED.ordinal()] = 4;
        stateMapping[ParticipantState.AFTER.ordinal()] = 5;
        stateMapping[ParticipantState.FINISHED.ordinal()] = 6;
        stateMapping[ParticipantState.DID_NOT_FINISH.ordinal()] = 7;
        stateMapping[ParticipantState.DISQUALIFIED.ordinal()] = 8;
        stateMapping[ParticipantState.DID_NOT_START.ordinal()] = 9;
        $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState = stateMapping;
    }
}
