package entities

/**
 * A row of the chat store's `chat_message_x_timetable` table.
 */
data class ChatMessageXTimetable(
    val chatMessageUuid: String,
    val timetableUuid: String,
)
