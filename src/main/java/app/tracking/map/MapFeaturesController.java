/*
 * Keeps the style of a GoogleMap in step with the chosen MapFeatures. MUTED loads a style from a
 * raw resource, and any other value applies the stored icon style. A change only becomes visible
 * once map has been set.
 */
package app.tracking.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;

import nu.veldezo.event_core.feature.tracking.MapFeatures;

public final class MapFeaturesController {
    public GoogleMap map;
    public MapFeatures features;
    public MapStyleOptions icon;
    public final Context context;

    public MapFeaturesController(Context context) {
        this.context = context;
    }

    public final void setMapFeatures(MapFeatures mapFeatures) {
        // Passing the current value again returns without reloading the style. If map is still
        // null, the new value is stored but no style is applied, and a later call with the same
        // value returns early as well.
        if (this.features != mapFeatures) {
            this.features = mapFeatures;
            GoogleMap map = this.map;
            if (map != null) {
                if (mapFeatures == MapFeatures.MUTED) {
                    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.context, 2131952112));
                } else {
                    map.setMapStyle(this.icon);
                }
            }
        }
    }
}
