package nu.veldezo.event_core.feature.profile.setup

/** How the role step is left: on to the next step, or on to linking the organiser's fans. */
enum class ProfileSetupTransition {
    NEXT,
    LINK_MY_FANS,
}
