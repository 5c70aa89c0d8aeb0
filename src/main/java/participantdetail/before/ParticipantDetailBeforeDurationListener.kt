/*
 * Fills the fragment's duration fields from a split duration: the day count goes in the value and
 * its pluralised unit, and the duration left after subtracting those days goes in the text line.
 */
package participantdetail.before

import app.time.CoroutineUtils
import java.time.Duration
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment

class ParticipantDetailBeforeDurationListener(
  private val fragment: ParticipantDetailBeforeFragment,
  private val duration: Duration
) :
  (Long, Int, Int, Int, Int) -> Unit {

  /**
   * Only days is read; hours, minutes and seconds are shown through the remaining duration
   * instead.
   */
  override fun invoke(days: Long, hours: Int, minutes: Int, seconds: Int, nanoseconds: Int) {
    fragment.binding.durationValue.text = days.toString()
    fragment.binding.durationUnit.text = fragment.resources.getQuantityString(R.plurals.days, days.toInt())

    // Adjust duration by "days" and update duration text
    Duration.ofDays(days)
      .let { duration.minus(it) }
      .let { CoroutineUtils.formatDuration(it, false, false, null, 22) }
      .let { fragment.binding.durationText.text = it }
  }
}
