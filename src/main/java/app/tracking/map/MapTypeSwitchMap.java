/*
 * Maps each MapType ordinal to a case number: STANDARD is 1, SATELLITE is 2 and HYBRID is 3. Any
 * other constant is left at 0.
 */
package app.tracking.map;

import nu.veldezo.event_core.feature.tracking.MapType;

public abstract class MapTypeSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$feature$tracking$MapType;

    static {
        int[] mapping = new int[MapType.values().length];
        // A NoSuchFieldError for one constant is swallowed, so the remaining entries are still
        // filled.
        try {
            mapping[MapType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapType.HYBRID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$feature$tracking$MapType = mapping;
    }
}
