package nu.veldezo.event_core.data.model

/**
 * The kinds of rows of the settings list; the ordinal is the row's view type.
 */
enum class SettingsType {
    VALUE_BUTTON,
    IMAGE,
    HEADER,
    SPACE,
    BUTTON,
    SWITCH_REMOTE,
    SWITCH_LOCAL,
    SWITCH_NOTIFICATION,
}
