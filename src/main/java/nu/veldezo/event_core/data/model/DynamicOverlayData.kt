package nu.veldezo.event_core.data.model

/**
 * What the selfie overlay of an event shows; [type] is null for an event without a live overlay.
 */
data class DynamicOverlayData(val type: DynamicOverlayType?)
