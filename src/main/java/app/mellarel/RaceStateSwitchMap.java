package app.mellarel;

import nu.veldezo.event_core.data.model.RaceState;

// Ordinal-to-case lookup table for switches over the race state.
public abstract class RaceStateSwitchMap {

    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RaceState;

    static {
        // Only DURING gets case 1. All other states stay 0 and take the default branch.
        int[] stateMapping = new int[RaceState.values().length];
        stateMapping[RaceState.DURING.ordinal()] = 1;
        $SwitchMap$nu$veldezo$event_core$data$model$RaceState = stateMapping;
    }
}
