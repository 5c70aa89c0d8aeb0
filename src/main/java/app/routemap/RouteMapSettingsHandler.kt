/*
 * Applies a choice from the map settings to the route map fragment. Kind 0 sets the view mode,
 * kind 1 sets the map type, and any other kind toggles one map feature. Each kind casts the value
 * to the type it expects, so a value of another type throws ClassCastException. Each kind calls
 * callback only after the change is applied, and the result is always Unit.
 */
package app.routemap

import app.tracking.map.ArrowSpawner
import app.tracking.map.MapFeaturesController
import app.util.TaskRunnable
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.tracking.MapFeatures
import nu.veldezo.event_core.feature.tracking.MapType
import nu.veldezo.event_core.feature.tracking.MapViewMode

class RouteMapSettingsHandler(
    val fragment: RouteMapFragment,
    val callback: () -> Unit,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val mode = value as MapViewMode
                fragment.setMapViewMode(mode)
                callback.invoke()
            }

            1 -> {
                val type = value as MapType
                // The type is stored on the fragment even when googleMap is null; in that case the
                // map itself is left unchanged.
                fragment.mapType = type
                val map = fragment.googleMap
                if (map != null) {
                    // This when covers every MapType entry as an expression, so a new entry stops
                    // compilation here until it is mapped.
                    val mapTypeId = when (type) {
                        MapType.STANDARD -> 1
                        MapType.SATELLITE -> 2
                        MapType.HYBRID -> 4
                    }
                    map.setMapType(mapTypeId)
                }
                callback.invoke()
            }

            else -> {
                val features = value as MapFeatures
                val properties = fragment.mapFeatures
                val controllerLazy = fragment.mapFeaturesControllerLazy
                // A feature already in the set is removed and a missing one is added; the branches
                // below read the set's new state.
                if (properties.contains(features)) {
                    properties.remove(features)
                } else {
                    properties.add(features)
                }
                when (features) {
                    MapFeatures.TRAFFIC -> {
                        val map = fragment.googleMap
                        if (map != null) {
                            map.setTrafficEnabled(properties.contains(MapFeatures.TRAFFIC))
                        }
                    }

                    MapFeatures.WIND -> {
                        val spawner = fragment.windArrowsLazy.value as ArrowSpawner
                        val enabled = properties.contains(MapFeatures.WIND)
                        val handler = spawner.handler
                        spawner.enabled = enabled
                        if (enabled) {
                            spawner.start()
                            // Next spawn happens after a random delay of 5 to 30 seconds
                            val delay = spawner.random.nextInt(25000) + 5000L
                            val runnable = TaskRunnable(23, spawner)
                            spawner.spawnRunnable = runnable
                            handler.postDelayed(runnable, delay)
                        } else {
                            spawner.stop()
                            // Removing the stored runnable cancels the pending spawn, and clearing
                            // the field leaves nothing for a later removal.
                            val runnable = spawner.spawnRunnable
                            if (runnable != null) {
                                handler.removeCallbacks(runnable)
                            }
                            spawner.spawnRunnable = null
                        }
                    }

                    MapFeatures.MUTED -> {
                        // MUTED is passed when the feature is now on, and null when it is off.
                        if (properties.contains(MapFeatures.MUTED)) {
                            (controllerLazy.value as MapFeaturesController).setMapFeatures(MapFeatures.MUTED)
                        } else {
                            (controllerLazy.value as MapFeaturesController).setMapFeatures(null)
                        }
                    }
                }
                callback.invoke()
            }
        }
        return Unit
    }
}
