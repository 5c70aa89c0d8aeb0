package app.tracking.map;

import android.content.Context;

import nu.veldezo.event_core.feature.tracking.MapFeatures;

public final class MapFeaturesController {
    public e9.d_2 map;
    public MapFeatures features;
    public com.google.android.gms.maps.model.k_2 icon;
    public final Context context;

    public MapFeaturesController(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when the value is unchanged. With no map yet, the value is only stored. Null
     * features take the else branch and apply icon.
     */
    public final void setMapFeatures(MapFeatures mapFeatures) {
        if (this.features != mapFeatures) {
            this.features = mapFeatures;
            e9.d_2 map = this.map;
            if (map != null) {
                if ((mapFeatures == null ? -1 : MapStyleSwitchMap.$SwitchMap$nu$veldezo$event_core$feature$tracking$MapFeatures[mapFeatures.ordinal()]) == 1) {
                    map.l(com.google.android.gms.maps.model.k_2.f(this.context, 2131952112));
                } else {
                    map.l(this.icon);
                }
            }
        }
    }
}
