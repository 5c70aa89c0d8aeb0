package entities

import java.util.Date

/**
 * A row of the chat store's `timetable_time_slot` table.
 */
data class TimetableTimeSlot(
    val uuid: String,
    val timetableUuid: String,
    val beginTime: Date,
    val endTime: Date,
    val name: String,
    val description: String?,
    val countdownTo: Boolean,
    val sortOrder: Long,
)
