package di

/** A step the profile tab suggests to a user linked to a participant. */
enum class RecommendedAction {
    /** The profile has no picture yet. */
    ADD_PROFILE_PICTURE,

    /** No start number is stored for the event. */
    CONNECT_START_NUMBER,
}
