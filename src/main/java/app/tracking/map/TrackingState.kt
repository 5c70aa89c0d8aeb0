package app.tracking.map

/**
 * What the tracking controls show for one GPS tracking state; the subclasses fix the flags.
 */
abstract class TrackingState(
    val showStartButton: Boolean,
    val showResumeButton: Boolean,
    val showSkipStartButton: Boolean,
    val showStartBar: Boolean,
    val showPauseMenuItem: Boolean,
    val showStopMenuItem: Boolean,
    val showFollowButton: Boolean,
    val showPlayerPanel: Boolean,
) {
    /** Whether the GPS session runs; only the started and paused states know it. */
    open val isGpsEnabled: Boolean get() = false

    /** Whether the own position is being tracked: the GPS session runs. */
    val isTracking: Boolean get() = isGpsEnabled

    // The same eight flags, in order, under the names the tracking map's handler reads (TrackingMapHandler 5).
    val isActiveEvent: Boolean get() = showStartButton
    val shouldShowMapFeatures: Boolean get() = showResumeButton
    fun isToggleOn(): Boolean = showSkipStartButton
    val showFirstControl: Boolean get() = showStartBar
    val showSecondControl: Boolean get() = showPauseMenuItem
    val showThirdControl: Boolean get() = showStopMenuItem
    val showBanner: Boolean get() = showFollowButton
    val overlayEnabled: Boolean get() = showPlayerPanel
}

/** The tracking state as the tracking map's handler names it. */
typealias TrackingUiState = TrackingState
