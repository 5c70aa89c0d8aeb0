/*
 * Handles clicks for several buttons of the race replay screen, with the action chosen at
 * construction selecting the branch. Any action above 3 takes the last branch. Each branch reads
 * the fragment's nav controller, view model, binding or analytics at click time, and the listener
 * keeps no state beyond the fragment and the action.
 */
package app.replay

import android.view.View
import client.plugin.AnalyticsEvent
import analytics.AnalyticsParams
import com.google.android.gms.internal.measurement.N1
import com.google.android.material.slider.Slider
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import java.time.Duration

class ReplayControlClickListener(
    private val fragment: RaceReplayFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.navController.navigateUp()
            }
            1 -> {
                val viewModel = fragment.getViewModel()
                // The slider value is in seconds and is truncated, so 125.7 seeks to 125 s. The
                // seek is issued before N1.r is called with the nav controller.
                val duration = Duration.ofSeconds((fragment.binding.controls.slider as Slider).value.toLong())
                viewModel.seekTo(duration)
                N1.r(2131361962, fragment.navController)
            }
            2 -> {
                // The speed returned by zoomIn is sent as the analytics parameter.
                val speed = fragment.getViewModel().zoomIn()
                fragment.analytics.tracker.track(
                    AnalyticsEvent("race_replay_click_speed_down", AnalyticsParams("speed" to speed))
                )
            }
            3 -> {
                // The event name is chosen from isPlayingLiveData before the toggle below, so a
                // click while playing logs "pause".
                if (fragment.getViewModel().isPlayingLiveData.value == true) {
                    fragment.analytics.tracker.track(
                        AnalyticsEvent("race_replay_click_pause", AnalyticsParams())
                    )
                } else {
                    fragment.analytics.tracker.track(
                        AnalyticsEvent("race_replay_click_play", AnalyticsParams())
                    )
                }

                val viewModel = fragment.getViewModel()
                // The toggle reads isPlaying, a different field from the analytics check. The cast
                // fails if its value is null.
                if (viewModel.isPlaying.value as Boolean) {
                    viewModel.pause()
                } else {
                    viewModel.play()
                }
            }
            else -> {
                // This mirrors action 2: zoomOut's result is logged under the speed-up event,
                // while zoomIn is logged as speed-down.
                val speed = fragment.getViewModel().zoomOut()
                fragment.analytics.tracker.track(
                    AnalyticsEvent("race_replay_click_speed_up", AnalyticsParams("speed" to speed))
                )
            }
        }
    }
}
