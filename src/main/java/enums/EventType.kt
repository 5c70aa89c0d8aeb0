package enums

/**
 * The content kinds of a chat message whose payload comes from its own service (the chat_message
 * type column holds the name); other types are plain messages.
 */
enum class EventType {
    SHOW_PRODUCT,
    PURCHASED_ITEM_COLLECTION,
    SURVEY,
    TIMETABLE,
}
