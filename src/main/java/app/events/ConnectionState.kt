package app.events

/** The chat socket's connection state as the message service last saw it. */
enum class ConnectionState {
    NONE,
}
