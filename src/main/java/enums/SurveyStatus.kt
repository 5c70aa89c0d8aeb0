package enums

/**
 * How far the user got with a survey in the chat. The database stores the name.
 */
enum class SurveyStatus {
    NEW,
    CHANGED,
    FILLED,
    SAVED,
    SEND,
}
