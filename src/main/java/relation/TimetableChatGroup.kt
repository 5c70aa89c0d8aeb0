package relation

import entities.ChatMessageXTimetable

/** A timetable link with every chat message link of the same timetable. */
class TimetableChatGroup {
    var link: ChatMessageXTimetable? = null
    var messages: List<ChatMessageXTimetable> = emptyList()
}
