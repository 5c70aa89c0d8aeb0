/*
 * Handles a choice from the map settings sheet, with kind picking how the argument is read: 0 as a
 * MapViewMode, 1 as a MapType, and any other kind as a MapFeatures toggle. Each branch stores the
 * choice in fragment or view-model state before pushing it to the map or helper. Every branch ends
 * with onUpdate, even when googleMap is still null and only the stored value changed. A kind that
 * does not match the argument's type fails at the cast with a ClassCastException.
 */
package app.tracking.map

import com.google.android.gms.maps.GoogleMap
import nu.veldezo.event_core.feature.tracking.MapFeatures
import nu.veldezo.event_core.feature.tracking.MapType
import nu.veldezo.event_core.feature.tracking.MapViewMode
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** Applies a picked map view mode, map type or map layer to the fragment, then calls [onUpdate]. */
    internal class MapSettingsListener(
        val fragment: TrackingMapFragment,
        val onUpdate: Provider<Any?>,
        val kind: Int,
    ) : Callback<Any?, Unit> {

        override fun invoke(o: Any?) {
            when (kind) {
                0 -> {
                    val mode = o as MapViewMode
                    fragment.trackingViewModel.viewMode.value = mode
                    fragment.trackingViewModel.mapController.setMapViewMode(mode)
                    onUpdate.invoke()
                }

                1 -> {
                    val mapType = o as MapType
                    fragment.mapType = mapType
                    val map = fragment.googleMap
                    // With no map yet, only fragment.mapType keeps the choice.
                    if (map != null) {
                        when (mapType) {
                            MapType.STANDARD -> map.mapType = GoogleMap.MAP_TYPE_NORMAL
                            MapType.SATELLITE -> map.mapType = GoogleMap.MAP_TYPE_SATELLITE
                            MapType.HYBRID -> map.mapType = GoogleMap.MAP_TYPE_HYBRID
                        }
                    }
                    onUpdate.invoke()
                }

                else -> {
                    val lazy = fragment.locationHelperLazy
                    val flag = o as MapFeatures
                    val set = fragment.listeners
                    // A present flag is removed and an absent one added, so picking the same layer
                    // twice turns it off again; the checks below read the set after this change.
                    if (set.contains(flag)) set.remove(flag) else set.add(flag)
                    when (flag) {
                        MapFeatures.TRAFFIC -> {
                            val map = fragment.googleMap
                            if (map != null) {
                                map.isTrafficEnabled = set.contains(MapFeatures.TRAFFIC)
                            }
                        }

                        MapFeatures.WIND -> {
                            val spawner = fragment.trackingHelper
                            val enabled = set.contains(MapFeatures.WIND)
                            val handler = spawner.handler
                            spawner.animating = enabled
                            if (enabled) {
                                spawner.spawnArrows()
                                // The first loop start waits between 5000 and 29999 ms, since
                                // nextInt(25000) yields 0 to 24999.
                                val delayMs = 5000L + spawner.random.nextInt(25000)
                                val runnable =
                                    Runnable { spawner.startAnimationLoop(spawner.animating) }
                                spawner.callback = runnable
                                handler.postDelayed(runnable, delayMs)
                            } else {
                                spawner.clearArrows()
                                // Drops the pending loop start posted when the layer was turned
                                // on, so it no longer fires after the layer is off.
                                spawner.callback?.let { handler.removeCallbacks(it) }
                                spawner.callback = null
                            }
                        }

                        // Passes the flag itself when muting is on and null when it is off.
                        MapFeatures.MUTED -> if (set.contains(MapFeatures.MUTED)) (lazy.value as LocationHelper).setMutedFeature(
                            MapFeatures.MUTED
                        ) else (lazy.value as LocationHelper).setMutedFeature(
                            null
                        )
                    }
                    onUpdate.invoke()
                }
            }
        }
    }
