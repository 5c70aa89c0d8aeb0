package app.socket

/** A change the chat socket reports for a message. */
class ChangeEvent {
    /** What happened to the message on the server. */
    enum class Type {
        INSERTED,
        UPDATED,
        DELETED,
    }
}
