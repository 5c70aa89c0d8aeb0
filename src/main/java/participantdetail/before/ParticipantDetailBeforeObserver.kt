/*
 * Handles two LiveData streams for the participant detail screen, chosen by kind and skipping
 * nulls: kind 0 passes a Duration to CoroutineUtils.observeDuration with a
 * ParticipantDetailBeforeDurationListener, and any other kind takes a Participant, feeds a new
 * race LiveData into a kind-0 observer and sets the sport label.
 */
package participantdetail.before

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.chart.LiveRaceCoroutine
import app.duration.DurationComponentsAction
import app.time.CoroutineUtils
import com.bumptech.glide.d_2
import java.time.Duration
import kotlin.coroutines.EmptyCoroutineContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment

class ParticipantDetailBeforeObserver(
  private val fragment: ParticipantDetailBeforeFragment,
  private val kind: Int
) :
  Observer<Any?> {

  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
        value?.let {
          // Any non-Duration value here throws ClassCastException.
          it as Duration

          CoroutineUtils.observeDuration(it,
            DurationComponentsAction(false, it, ParticipantDetailBeforeDurationListener(fragment, it)))
        }
      }
      else -> {
        value?.let {
          val sport = (it as Participant).race?.sport

          // Emitted values go to a fresh kind-0 observer bound to the view lifecycle.
          liveData(EmptyCoroutineContext, block = LiveRaceCoroutine(fragment.viewModel, null, 5))
            .observe(fragment.viewLifecycleOwner, ParticipantDetailBeforeObserver(fragment, 0))

          sport?.let { sport ->
            fragment.binding.sportLabel.apply {
              val message = d_2.z(sport, fragment.requireContext(), null, 6)

              message?.let {
                fragment.binding.sportLabel.text = it
              }

              // Hidden when no text came back; left untouched when the participant has no sport.
              isVisible = message != null
            }
          }
        }
      }
    }
  }
}
