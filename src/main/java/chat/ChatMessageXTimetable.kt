package chat

/** A row of chat_message_x_timetable: a chat message that shows a timetable. */
data class ChatMessageXTimetable(
    val chatMessageUuid: String?,
    val timetableUuid: String?,
)
