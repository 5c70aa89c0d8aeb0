package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * When absent, splits and expected_splits become empty lists. transition has no default and stays
 * null when absent.
 */
@JsonClass(generateAdapter = true)
data class SportSplits(
    val sport: Sport,
    val splits: List<Split> = emptyList(),
    @Json(name = "expected_splits")
    val expectedSplits: List<Split> = emptyList(),
    val transition: Duration?,
) {
    /** The time of the transition into this sport; the same as [transition]. */
    val transitionTime: Duration?
        get() = transition
}

