package enums

/**
 * The tabs of a chat screen (the info messages and the chat); the database stores [index].
 */
enum class TabIndex(val index: Int) {
    INFO(0),
    CHAT(1),
}
