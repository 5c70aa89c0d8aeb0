package config

import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Sport

/**
 * The app's build-time configuration, handed out by the singleton component. The API host can be
 * set with the system property "racehub.server"; without it the fixed production host is used.
 */
class ConfigBridge {
    val applicationId: String = "nu.veldezo.eventapp"

    val apiBaseUrl: String = System.getProperty("racehub.server")?.let { if (it.endsWith("/")) it else "$it/" }
        ?: "https://api.racehub.example/v1/"

    /** The white-label app id; null for the app that lists every event. */
    val appId: Long? = null

    val versionName: String = "1.0.0"

    val versionCode: Int = 1

    /** The sports whose events the app offers; the events overview lists these sports only. */
    val supportSports: List<Sport> = Sport.entries

    /** The sports offered in the events filter: the supported ones. */
    val sports: List<Sport> get() = supportSports

    /** Where the information tab goes once race updates are switched on: the live tracking map. */
    val raceUpdatesActionId: Int = R.id.live_tracking_fragment
}
