/*
 * Serves as the callback for several observers of the race replay screen, with action selecting
 * how the incoming value is cast and what is updated. Action 3 runs when the map is ready. It
 * registers a map-data observer and a replay-data observer, and the latter wraps this class with
 * action 4, so replay preparation starts only after a map exists. The other actions update the
 * play button, the speed buttons, participant selection, the slider's range and position, and the
 * time labels. Every branch returns Unit.
 */
package app.replay

import app.replay3.ReplayData
import register.listeners.ObserverAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.MutableStateFlow
import com.google.android.material.slider.Slider
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import java.time.Duration

class ReplayStateCallback(
    private val fragment: RaceReplayFragment,
    private val action: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (action) {
            0 -> {
                val value = o as Boolean
                val playButton = fragment.getBinding().controls.playButton as MaterialButton
                // true shows one icon and text pair and starts playback; false shows the other
                // pair and stops playback.
                playButton.setIconResource(if (value) 2131231579 else 2131231585)
                playButton.setText(if (value) 2132017603 else 2132017604)
                if (value) {
                    fragment.getViewModel().startPlayback()
                } else {
                    fragment.getViewModel().stopPlayback()
                }
            }
            1 -> {
                val value = o as Int
                val controls = fragment.getBinding().controls
                val speedDownButton = controls.speedDownButton as MaterialButton
                val speedUpButton = controls.speedUpButton as MaterialButton

                // Each speed button shows the speed it would switch to. For value 8, down shows 4
                // and up shows 16. For value 3, integer division makes down show 1. At 1 the down
                // button is disabled, and at 256 the up button is.
                speedDownButton.text =
                    fragment.getString(2132018255, maxOf(1, value / 2).toString())
                speedDownButton.isEnabled = value > 1
                // A disabled button is drawn at half opacity so its state is visible.
                speedDownButton.alpha = if (speedDownButton.isEnabled) 1.0f else 0.5f

                speedUpButton.text =
                    fragment.getString(2132018255, minOf(256, value * 2).toString())
                speedUpButton.isEnabled = value < 256
                speedUpButton.alpha = if (speedUpButton.isEnabled) 1.0f else 0.5f
            }
            2 -> {
                val value = o as Participant
                val viewModel = fragment.getViewModel()
                val participantId = value.id
                val state = viewModel.selectedParticipantIds
                // Membership is toggled: a selected participant is removed and an unselected one
                // is added. The new set replaces the state's value through k.
                if ((state.value as Set<*>).contains(participantId)) {
                    val plus = (state.value as Iterable<*>).toMutableSet()
                    plus.remove(participantId)

                    state.k(null, plus)
                } else {
                    val plus = (state.value as Iterable<*>).toMutableSet()
                    plus.add(participantId)

                    state.k(null, plus)
                }
                // After the selection changes, it seeks to the current progress in whole seconds.
                val duration = Duration.ofSeconds((viewModel.progress.value as Number).toInt().toLong())
                viewModel.seekTo(duration)
            }
            3 -> {
                val value = o as GoogleMap
                tl.a.a.c("REPLAY || Map initialized")

                // Both observers are tied to the view lifecycle owner, not the fragment's own
                // lifecycle.
                fragment.getViewModel().mapData.e(
                    fragment.viewLifecycleOwner,
                    RaceReplayObserver(0, fragment, value),
                )

                fragment.getViewModel().replayData.e(
                    fragment.viewLifecycleOwner,
                    ObserverAdapter(ReplayStateCallback(fragment, 4), 2),
                )
            }
            4 -> {
                val value = o as ReplayData?
                tl.a.a.c("REPLAY || ReplayData observer called")

                val viewModel = fragment.getViewModel()
                val context = fragment.getBinding().rootView.context
                val eventId = fragment.getViewModel().eventId
                val compareViewModel = fragment.compareViewModel

                // A null ReplayData fails at value!!. The participant colours must be a
                // LinkedHashMap, or the cast fails.
                viewModel.prepareReplay(
                    context,
                    value!!,
                    eventId,
                    compareViewModel.value.comparison.participants,
                    compareViewModel.value.comparison.participantColors as LinkedHashMap<*, *>,
                )
            }
            5 -> {
                val value = o as Duration
                (fragment.getBinding().controls.slider as Slider).valueTo = value.toSeconds().toFloat()

                val currentSeconds = (fragment.getViewModel().progressSeconds.d() as Int?) ?: 0
                // A position past the new end is pulled back to it. For example, at 300 s with a
                // 240 s duration, it seeks to 240 s. A null progress counts as 0.
                if (currentSeconds > value.toSeconds()) {
                    fragment.getViewModel().seekTo(value)
                }

                val controls = fragment.getBinding().controls
                // The start label always formats a zero duration, while the end label formats the
                // full length.
                controls.startTimeText.text = r5.a.q(Duration.ZERO, false, false, null, 30)
                controls.endTimeText.text = r5.a.q(value, false, false, null, 30)
            }
            6 -> {
                val value = o as Int
                val slider = fragment.getBinding().controls.slider as Slider
                // The position is capped at the slider's maximum, so 250 with valueTo 240 sets
                // 240.
                slider.value = minOf(slider.valueTo, value.toFloat())
            }
            else -> {
                val value = o as Duration?
                fragment.getBinding().controls.currentTimeText.text = r5.a.q(value!!, false, false, null, 30)
            }
        }

        return Unit
    }
}

/** LiveData.observe under the name the callbacks call it by. */
private fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

/** The current value of a LiveData (null before the first). */
private fun <T> LiveData<T>.d(): T? = value

/** Sets a state flow's value unconditionally (no expected value is compared). */
@Suppress("UNCHECKED_CAST")
private fun <T> MutableStateFlow<T>.k(expected: Any?, newValue: Any?) {
    // Because of type erasure the cast is unchecked, so a wrongly typed value is stored here
    // without an error.
    value = newValue as T
}
