package nu.veldezo.event_core.data.model

/**
 * What a button row of the settings and profile screens opens.
 */
enum class SettingsButtonAction {
    IMAGE,
    NAME,
    DATE_OF_BIRTH,
    GENDER,
    EMAIL,
    PASSWORD,
    NATIONALITY,
    ROLE,
    START_NUMBER,
    DELETE_PROFILE,
    EDIT_PROFILE,
    REGISTER,
    LOG_IN,
    LOG_OUT,
    UNITS,
    APPEARANCE,
    FEATURES,
    FEEDBACK,
    ABOUT,
    PRIVACY_POLICY,
    TERMS_OF_USE,
}
