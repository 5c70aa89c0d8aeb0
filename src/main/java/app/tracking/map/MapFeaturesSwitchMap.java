/*
 * Builds a table from each MapFeatures ordinal to a fixed case number: TRAFFIC is 1, WIND is 2 and
 * MUTED is 3. Any other constant keeps 0.
 */
package app.tracking.map;

import nu.veldezo.event_core.feature.tracking.MapFeatures;

public abstract class MapFeaturesSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$feature$tracking$MapFeatures;

    static {
        int[] mapping = new int[MapFeatures.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves only its slot
        // at 0 and does not stop class initialisation.
        try {
            mapping[MapFeatures.TRAFFIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapFeatures.WIND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapFeatures.MUTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$feature$tracking$MapFeatures = mapping;
    }
}
