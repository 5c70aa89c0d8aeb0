/*
 * Lists the four actions a tracking session can log: start, stop, pause and resume.
 */
package nu.veldezo.location.tracking.logging

enum class TrackingSessionAction {
    START,
    STOP,
    PAUSE,
    RESUME
}
