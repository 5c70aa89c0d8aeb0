package app.chart

import androidx.lifecycle.LiveDataScope
import app.click.ParticipantDetailViewModel
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.delay

/**
 * The participant detail's live data blocks, by kind. Kind 5: the time left until the
 * participant's (ranking) start, again every second, until the start.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LiveRaceCoroutine(target: Any?, continuation: Any?, kind: Int): suspend LiveDataScope<Duration>.() -> Unit = {
    val viewModel = target as ParticipantDetailViewModel
    val participant = viewModel.participant.value
    if (participant != null) {
        val start = participant.rankingStart ?: participant.start
        do {
            val left = Duration.between(ZonedDateTime.now(), start)
            emit(if (left.isNegative) Duration.ZERO else left)
            delay(1000)
        } while (!left.isNegative && !left.isZero)
    }
}
