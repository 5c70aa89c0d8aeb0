package adapter

/** Which list a chat message adapter fills: the chat, or the info space. */
enum class MessageAdapterType {
    CHAT,
    INFO,
}
