package enums

/** The two pages of the chat screen: the info space and the chat. */
enum class TabType {
    INFO_TAB,
    CHAT_TAB,
}
