package app.mellarel;

import nu.veldezo.event_core.data.model.RaceState;

// Ordinal-to-case lookup table for switches over the race state.
public abstract class RaceStateEnumMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RaceState;

    static {
        // The array starts zeroed, so every state except DURING reads 0 and hits the default
        // branch.
        int[] stateMapping = new int[RaceState.values().length];
        stateMapping[RaceState.DURING.ordinal()] = 1;
        $SwitchMap$nu$veldezo$event_core$data$model$RaceState = stateMapping;
    }
}
