package enums

/**
 * Where a chat message comes from: the show's broadcast, the chat's other side, or the app's user.
 * The database stores the name (the chat_message origin column).
 */
enum class ChatMessageType {
    SHOW,
    CHAT,
    APP_USER,
}
