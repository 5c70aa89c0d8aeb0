package nu.veldezo.event_core.data.model

/**
 * Whether a GPS live-tracking session is running or paused. The database stores the name.
 */
enum class GpsSessionState {
    Started,
    Paused,
}
