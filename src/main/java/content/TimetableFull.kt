package content

import entities.Timetable
import entities.TimetableTimeSlot

/** A timetable message's timetable with its time slots, in their sort order. */
data class TimetableFull(
    val timetable: Timetable,
    val timeSlots: List<TimetableTimeSlot>,
) {
    /** The slots ordered by sortOrder, then by begin time. */
    val sortedSlots: List<TimetableTimeSlot>
        get() = timeSlots.sortedWith(compareBy<TimetableTimeSlot>({ it.sortOrder }, { it.beginTime }))
}
