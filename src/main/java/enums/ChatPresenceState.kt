package enums

/**
 * The user's membership of a chat. The database stores the name; JOINED is the default the
 * migration gives existing rows.
 */
enum class ChatPresenceState {
    JOINED,
}
