/*
 * Builds four tables, one for each model enum, each mapping a constant's ordinal to a 1-based case
 * number. They are filled once when the class initializes, and slots for constants not listed stay
 * 0. The RaceState and UnitSpeed tables repeat the numbers used in RaceUnitSwitchMaps.
 */
package app.list.model;

import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.UnitDistance;
import nu.veldezo.event_core.data.model.UnitSpeed;

// Ordinal-to-case tables for switches over the model enums.
public abstract class SwitchMaps {
    /**
     * ParticipantState cases run from 1 for BEFORE through 9 for DID_NOT_START.
     */
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RaceState;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$UnitSpeed;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$UnitDistance;

    static {
        // Sized from values(), so the table covers every ordinal of the enum at run time,
        // including any constant not assigned below, which stays 0.
        int[] participantStates = new int[ParticipantState.values().length];
        // A caught NoSuchFieldError skips only this assignment and leaves that slot 0; the later
        // assignments still run.
        try {
            participantStates[ParticipantState.BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            participantStates[ParticipantState.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            participantStates[ParticipantState.DURING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            participantStates[ParticipantState.RESUMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            participantStates[ParticipantState.AFTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, if FINISHED has ordinal 5, participantStates[5] becomes 6.
            participantStates[ParticipantState.FINISHED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            participantStates[ParticipantState.DID_NOT_FINISH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            participantStates[ParticipantState.DISQUALIFIED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            participantStates[ParticipantState.DID_NOT_START.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState = participantStates;
        int[] raceStates = new int[RaceState.values().length];
        try {
            raceStates[RaceState.BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            raceStates[RaceState.DURING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            raceStates[RaceState.AFTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$RaceState = raceStates;
        // Both unit tables give the kilometer-based constant 1 and the mile-based constant 2.
        int[] unitSpeeds = new int[UnitSpeed.values().length];
        try {
            unitSpeeds[UnitSpeed.KILOMETERS_PER_HOUR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unitSpeeds[UnitSpeed.MILES_PER_HOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$UnitSpeed = unitSpeeds;
        int[] unitDistances = new int[UnitDistance.values().length];
        try {
            unitDistances[UnitDistance.KILOMETERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unitDistances[UnitDistance.MILES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The table is published to the static field only after all its slots are filled.
        $SwitchMap$nu$veldezo$event_core$data$model$UnitDistance = unitDistances;
    }
}
