package nu.veldezo.event_core.feature.profile

/** What a tap on the profile tab asks the screen to open. */
sealed class ProfileAction {
    /** The signed-in user's profile, to edit it. */
    object ShowProfile : ProfileAction()

    /** Connecting a start number to the profile. */
    object StartConnect : ProfileAction()

    object StartSettings : ProfileAction()

    object StartAbout : ProfileAction()

    /** The participant the profile is linked to. */
    object StartLinkedService : ProfileAction()
}

/** The messages the profile tab shows as a toast. */
enum class ProfileToastType {
    /** The profile has no linked participant, so there is no QR code to show. */
    QR_DETAILS,

    /** The profile was loaded and its setup is complete: nothing more to fill in. */
    PROFILE_COMPLETE,
}
