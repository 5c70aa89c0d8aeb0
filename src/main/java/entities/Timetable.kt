package entities

import java.util.Date

/**
 * A row of the chat store's `timetable` table.
 */
data class Timetable(
    val uuid: String,
    val beginTimeColor: String,
    val endTimeColor: String,
    val nameColor: String,
    val backgroundColor: String,
    val separatorColor: String,
    val arrowColor: String,
    val countdownTimeColor: String,
    val countdownNameColor: String,
    val displayEndTimes: Boolean,
    val displayDates: Boolean,
    val hideWidgetAt: Date?,
)
