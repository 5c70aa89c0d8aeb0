package nu.veldezo.event_core.data.model

/**
 * Which part of the event onboarding the user is to see next; None when it is done.
 */
enum class OnboardingPart {
    None,
    First,
    Second,
}
