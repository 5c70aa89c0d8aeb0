package app.list.model

import nu.veldezo.event_core.data.model.DynamicOverlayData

/**
 * Values that stand in while no event is loaded.
 */
object EventRepository {
    /** The overlay of an event without a live overlay. */
    @JvmField
    val emptyOverlayData = DynamicOverlayData(null)
}
