package app.persistence.dao

import entities.ChatMessageXTimetable
import com.garnoro.close.persistence.CloseDatabase_Impl

/** The chat store's DAO of the chat_message_x_timetable links. */
class TimetableChatDao(val __db: CloseDatabase_Impl) {
    /** Adds to each timetable uuid's list the chat messages that show it. */
    fun fetchTimetableChatMessages(links: MutableMap<String, ArrayList<ChatMessageXTimetable>>) =
        __db.fetchLinks(links, "chat_message_x_timetable", "timetableUuid") {
            ChatMessageXTimetable(it.getString(it.getColumnIndexOrThrow("chatMessageUuid")), it.getString(it.getColumnIndexOrThrow("timetableUuid")))
        }
}
