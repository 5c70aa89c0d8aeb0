/*
 * Builds two lookup tables in one static block, one indexed by MapType ordinal and one by
 * MapViewMode ordinal. Each table maps the listed constants to fixed 1-based case numbers. A
 * switch can then branch on these numbers rather than on the ordinals themselves.
 */
package app.routemap;

import nu.veldezo.event_core.feature.tracking.MapType;
import nu.veldezo.event_core.feature.tracking.MapViewMode;

public abstract class MapTypeSwitchMaps {
    public static final int[] $SwitchMap$nu$veldezo$event_core$feature$tracking$MapType;
    public static final int[] $SwitchMap$nu$veldezo$event_core$feature$tracking$MapViewMode;

    static {
        // Sized by values().length so every ordinal has a slot. STANDARD, SATELLITE and HYBRID get
        // 1 to 3, and any other constant reads 0.
        int[] mapTypes = new int[MapType.values().length];
        try {
            mapTypes[MapType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapTypes[MapType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapTypes[MapType.HYBRID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nu$veldezo$event_core$feature$tracking$MapType = mapTypes;
        // TOP_DOWN, CHASE, LEAD and HELICOPTER get 1 to 4. A NoSuchFieldError for a missing
        // constant is swallowed, and its slot keeps 0.
        int[] viewModes = new int[MapViewMode.values().length];
        try {
            viewModes[MapViewMode.TOP_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewModes[MapViewMode.CHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewModes[MapViewMode.LEAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewModes[MapViewMode.HELICOPTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nu$veldezo$event_core$feature$tracking$MapViewMode = viewModes;
    }
}
