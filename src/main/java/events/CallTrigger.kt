package events

/** Why the chat view model (re)loads and marks the chat: the chat screen was opened or shown again. */
enum class CallTrigger {
    OPEN_CHAT,
}
