/*
 * Handles clicks on the full-screen replay controls, picking the behaviour from an action code
 * fixed at construction, so one class serves several buttons. Code 0 seeks to the slider's value.
 * Code 1 toggles the bottom sheet by pushing a target state to the detail view model's page flow.
 * Code 3 toggles play and pause. Code 2 lowers the speed, and every other code raises it. Speed
 * and play-state changes each log an analytics event.
 */
package app.listeners

import android.view.View
import app.analytics.AnalyticsParams
import client.plugin.AnalyticsEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment

class ReplayControlClickListener(
    private val fragment: RaceReplayFullScreenFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.seekToSliderValue()
            }

            1 -> {
                val currentState = fragment.detailViewModel.value.pageFlow
                // The sheet counts as visible in any state other than STATE_HIDDEN, so a collapsed
                // or dragging sheet is hidden, not expanded.
                val isVisible = !(fragment.bottomSheetBehavior.L == BottomSheetBehavior.STATE_HIDDEN)

                // The target state is handed to the page flow instead of being set on
                // bottomSheetBehavior here.
                currentState.k(
                    null,
                    if (isVisible) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED,
                )
            }

            2 -> {
                val replaySpeed = fragment.playbackViewModel.zoomOut()
                fragment.analytics.tracker.track(
                    AnalyticsEvent(
                        "race_replay_detail_click_speed_down", AnalyticsParams(replaySpeed)
                    )
                )
            }

            3 -> {
                // The event name comes from isPlaying, where null counts as not playing, while the
                // toggle below reads playingState. These are two separate sources.
                val isPlaying = fragment.playbackViewModel.isPlaying.d() == true
                if (isPlaying) {
                    fragment.analytics.tracker.track(
                        AnalyticsEvent(
                            "race_replay_detail_click_pause",
                            AnalyticsParams()
                        )
                    )
                } else {
                    fragment.analytics.tracker.track(
                        AnalyticsEvent(
                            "race_replay_detail_click_play",
                            AnalyticsParams()
                        )
                    )
                }
                val playbackViewModel = fragment.playbackViewModel
                if (playbackViewModel.playingState.value) {
                    playbackViewModel.pause()
                } else {
                    playbackViewModel.play()
                }
            }

            else -> {
                // Any action other than 0 to 3 lands here, including negative codes, so speeding
                // up is the default.
                val replaySpeed = fragment.playbackViewModel.zoomIn()

                fragment.analytics.tracker.track(
                    AnalyticsEvent(
                        "race_replay_detail_click_speed_up", AnalyticsParams(replaySpeed)
                    )
                )
            }
        }
    }
}
