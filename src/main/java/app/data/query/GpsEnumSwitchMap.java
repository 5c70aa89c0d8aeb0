/*
 * Builds two static tables, filled once at class load, that turn a tracking type's or session
 * state's ordinal into a case number for switch statements.
 */
package app.data.query;

import nu.veldezo.event_core.data.model.GpsSessionState;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

// Ordinal-to-case lookup tables for switches over the tracking type and the session state.
public abstract class GpsEnumSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$gps_tracking$GpsTrackingService$Type;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$GpsSessionState;

    static {
        // Each array is sized to the enum's full length, so any constant not assigned here keeps
        // the default 0, which matches no case.
        int[] typeMapping = new int[GpsTrackingService.Type.values().length];
        typeMapping[GpsTrackingService.Type.DISTANCE.ordinal()] = 1;
        typeMapping[GpsTrackingService.Type.TIMELINE.ordinal()] = 2;
        $SwitchMap$nu$veldezo$event_core$gps_tracking$GpsTrackingService$Type = typeMapping;
        int[] stateMapping = new int[GpsSessionState.values().length];
        stateMapping[GpsSessionState.Started.ordinal()] = 1;
        stateMapping[GpsSessionState.Paused.ordinal()] = 2;
        $SwitchMap$nu$veldezo$event_core$data$model$GpsSessionState = stateMapping;
    }
}
