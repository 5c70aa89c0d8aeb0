package app.types

/** Where a chat message comes from: the show's broadcast or the chat itself. */
enum class Status {
    SHOW,
    CHAT,
}
