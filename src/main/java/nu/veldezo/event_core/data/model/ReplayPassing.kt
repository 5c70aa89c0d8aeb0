package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * A participant passing a timing loop, as the race replay shows it: [time] is the race time at
 * the loop and [speed] the speed in metres per second since the previous one.
 */
@JsonClass(generateAdapter = true)
data class ReplayPassing(
    val id: Long,
    @Json(name = "participant_id") val participantId: Long,
    @Json(name = "timing_loop_id") val timingLoopId: Long,
    @Json(name = "timing_loop_type") val timingLoopType: TimingLoopType,
    val time: Duration,
    val speed: Double,
) {
    /** The race time at the loop; the same as [time]. */
    val duration: Duration
        get() = time

    /** The participant who passed, joined in by the replay screen (not part of the passing's data). */
    @Transient
    var participant: Participant? = null

    /** The participant's initials, shown in the replay row when there is no picture. */
    val initials: String
        get() = participant?.initials().orEmpty()

    /** The participant's full name. */
    val name: String
        get() = participant?.fullName().orEmpty()

    /** The participant's picture, or null when there is none. */
    val imageUrl: String?
        get() = participant?.profile?.avatarUrl
}

