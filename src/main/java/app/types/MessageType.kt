package app.types

/** The kinds of chat message whose payload is fetched from its own service. */
enum class MessageType {
    SHOW_PRODUCT,
    PURCHASED_ITEM_COLLECTION,
    SURVEY,
    TIMETABLE,
}
