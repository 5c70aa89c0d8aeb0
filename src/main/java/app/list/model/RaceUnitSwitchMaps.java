/*
 * Builds two tables that map ordinals to case numbers. RaceState BEFORE, DURING and AFTER map to
 * 1, 2 and 3, and UnitSpeed KILOMETERS_PER_HOUR and MILES_PER_HOUR map to 1 and 2. These values
 * match the RaceState and UnitSpeed tables in SwitchMaps.
 */
package app.list.model;

import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.UnitSpeed;

// Ordinal-to-case tables for switches over race state and speed unit.
public abstract class RaceUnitSwitchMaps {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RaceState;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$UnitSpeed;

    static {
        int[] raceStates = new int[RaceState.values().length];
        // Each assignment sits in its own try, so a constant missing at run time only leaves its
        // slot 0 instead of failing class initialization.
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
        int[] unitSpeeds = new int[UnitSpeed.values().length];
        try {
            unitSpeeds[UnitSpeed.KILOMETERS_PER_HOUR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unitSpeeds[UnitSpeed.MILES_PER_HOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$UnitSpeed = unitSpeeds;
    }
}
