package nu.veldezo.event_core.data.model

/**
 * What the selfie overlay of an event shows; [type] is null for an event without a live overlay.
 */
data class DynamicOverlayData(val type: DynamicOverlayType?) {
    /** The text of the button that opens the selfie with this overlay (share, without an overlay). */
    val buttonTextRes: Int
        get() = when (type) {
            DynamicOverlayType.TRACX -> nu.veldezo.event_core.R.string.event_theme_selfie_button
            DynamicOverlayType.JUICHMOMENT -> nu.veldezo.event_core.R.string.event_theme_cheer_button
            null -> nu.veldezo.event_core.R.string.share_result_share
        }
}
