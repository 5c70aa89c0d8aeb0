package nu.veldezo.event_core.data.model

/**
 * Which part of the event onboarding the user is to see next; None when it is done.
 */
enum class OnboardingPart {
    None,
    First,
    Second,
    ;

    /**
     * The part to open after this one was stored for the user, or null when none is due: None is
     * done; First (the event's introduction) is due as stored; Second (the profile setup) only while
     * [profile]'s setup is not complete.
     */
    fun getNextPart(profile: Profile): OnboardingPart? = when (this) {
        None -> null
        First -> First
        Second -> if (profile.promptCompleted) null else Second
    }
}
