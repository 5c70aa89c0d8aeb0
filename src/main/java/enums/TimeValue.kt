package enums

/** A yes/no setting of the chat's app user (such as the location permissions), unknown until asked. */
enum class TimeValue {
    UNKNOWN,
    YES,
    NO,
}
