/*
 * Supplies objects for the full-screen replay fragment, building a new one on each invoke call and
 * choosing its type by a kind fixed at construction. Kind 0 gives a MapLifecycleObserver bound to
 * the fragment. Any other kind gives a ReplayPassingAdapter fed from the playback and compare view
 * models. The return type is Any, so callers must cast the result.
 */
package app.listeners

import app.compare.ComposeStateHolder
import app.replay.MapLifecycleObserver
import app.replay2.ReplayPassingAdapter
import app.supabase.AnalyticsEventBuilder
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment

class ReplayFactory(
    private val fragment: RaceReplayFullScreenFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {

        when (kind) {

            0 -> {

                val mapLifecycleObserver = MapLifecycleObserver(
                    fragment,
                    true,
                    AnalyticsEventBuilder(21)
                )

                return mapLifecycleObserver
            }

            else -> {

                // compareViewModel.value is cast to ComposeStateHolder, and any other type throws
                // ClassCastException. The distance function is passed as a bound reference, so the
                // adapter calls back into this playbackViewModel.
                val passingsAdapter = ReplayPassingAdapter(fragment.viewLifecycleOwner,
                    fragment.playbackViewModel.participantId,
                    (fragment.compareViewModel.value as ComposeStateHolder).source.selectionIndex,
                    (fragment.compareViewModel.value as ComposeStateHolder).source.selections,
                    fragment.playbackViewModel::calculateTraveledDistanceAndTime)

                return passingsAdapter
            }
        }
    }
}
