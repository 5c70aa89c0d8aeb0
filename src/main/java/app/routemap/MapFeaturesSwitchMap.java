/*
 * Builds a table indexed by MapFeatures ordinal that gives TRAFFIC 1, WIND 2 and MUTED 3, so a
 * switch can branch on these fixed numbers.
 */
package app.routemap;

import nu.veldezo.event_core.feature.tracking.MapFeatures;

public abstract class MapFeaturesSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$feature$tracking$MapFeatures;

    static {
        int[] features = new int[MapFeatures.values().length];
        // Each store is guarded so that a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            features[MapFeatures.TRAFFIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            features[MapFeatures.WIND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            features[MapFeatures.MUTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nu$veldezo$event_core$feature$tracking$MapFeatures = features;
    }
}
