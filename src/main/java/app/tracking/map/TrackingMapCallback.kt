package app.tracking.map

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.shared.data.model.NetworkError

/**
 * Results handed back to the tracking map, by [code]: 13 the location settings check (a Boolean),
 * 14 and 16 a failed start or resume of the live tracking (a NetworkError).
 */
class TrackingMapCallback(private val fragment: TrackingMapFragment, private val code: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (code) {
            13 -> LocationResultHandler(fragment, true)(value as Boolean)
            else -> if (value is NetworkError) fragment.onNetworkError()
        }
    }
}
