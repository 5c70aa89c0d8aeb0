package enums

/** The chat socket's state as the chat screen shows it: not yet connected, connected, or lost. */
enum class PresenceState {
    INIT,
    CONNECTED,
    DISCONNECTED,
}
