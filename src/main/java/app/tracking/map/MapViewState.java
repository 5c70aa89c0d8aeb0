/*
 * Function2 that holds the inputs of the map controls: the view mode, map type, overlay set,
 * satellite and traffic flags, and three selection callbacks. It passes them unchanged to
 * MapControls each time it is invoked with a Composer. It keeps no other state, so every
 * invocation renders from the same captured values.
 */
package app.tracking.map;

import java.util.Set;

import nu.veldezo.event_core.feature.tracking.MapType;
import nu.veldezo.event_core.feature.tracking.MapViewMode;

public final class MapViewState implements kotlin.jvm.functions.Function2 {
    public final MapViewMode viewMode;
    public final MapType mapType;
    public final Set overlays;
    public final boolean isSatellite;
    public final boolean isTraffic;
    public final Ce.k_2 onViewModeSelected;
    public final Ce.k_2 onMapTypeSelected;
    public final Ce.k_2 onFeatureToggled;
    /**
     * Passed as the last argument of MapControls; the changed constructor argument is dropped and
     * only this value is stored.
     */
    public final int flags;

    public MapViewState(MapViewMode viewMode, MapType mapType, Set overlays, boolean isSatellite, boolean isTraffic, Ce.k_2 onViewModeSelected, Ce.k_2 onMapTypeSelected, Ce.k_2 onFeatureToggled, int changed, int flags) {
        this.viewMode = viewMode;
        this.mapType = mapType;
        this.overlays = overlays;
        this.isSatellite = isSatellite;
        this.isTraffic = isTraffic;
        this.onViewModeSelected = onViewModeSelected;
        this.onMapTypeSelected = onMapTypeSelected;
        this.onFeatureToggled = onFeatureToggled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = O0.b_2.z(1);
        mapui.BitmapDescriptors.MapControls(this.viewMode, this.mapType, this.overlays, this.isSatellite, this.isTraffic, this.onViewModeSelected, this.onMapTypeSelected, this.onFeatureToggled, composer, changedFlags, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
