/*
 * Reacts to LiveData values for the during-race participant detail screen. Any non-zero kind takes
 * a Participant and sets up the map button, tracking overlay, start time, rankings row and start
 * type. It then starts a fresh category LiveData, observed by a kind 0 instance that writes each
 * category string into its text view. Null values are ignored in both modes.
 */
package participant.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import java.time.format.DateTimeFormatter
import kotlin.coroutines.EmptyCoroutineContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature
import tracking.ParticipantCategoryBlock
import app.click.ParticipantStateFunction
import app.util.AppUtils

class ParticipantDetailObserver(private val fragment: ParticipantDetailDuringFragment, private val kind: Int) : Observer<Any?> {

    /**
     * Last category LiveData this observer started, kept so its observers can be removed when the
     * next participant arrives.
     */
    private var categoryData: LiveData<*>? = null

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                if (value != null) {
                    value as String
                    fragment.binding.participantCategory.setText(value)
                }
            }
            else -> {
                if (value != null) {
                    value as Participant
                    AppUtils.setVisibleForFeatures(fragment.binding.mapButton, arrayOf(Feature.LIVE_TRACKING), true, ParticipantButtonBinder(value, fragment))
                    AppUtils.setVisibleForFeatures(fragment.binding.liveTrackingOverlay, arrayOf(Feature.LIVE_TRACKING), true, ParticipantStateFunction(value, 1))
                    // The start time is formatted as 24-hour hours, minutes and seconds, e.g.
                    // 14:05:09, before it goes into the string resource.
                    fragment.binding.startTime.text = fragment.getString(2132018106,
                            value.startTime.format(DateTimeFormatter.ofPattern("HH:mm:ss")))
                    AppUtils.setVisibleForFeatures(fragment.binding.rankingsLayout, arrayOf(Feature.RANKINGS), true, ParticipantButtonBinder(fragment, value))
                    // A null race or a null start type is treated as GUNTIME.
                    fragment.binding.startType.setText(when (value.race?.startType ?: RaceStartType.GUNTIME) {
                        RaceStartType.GUNTIME -> 2132018087
                        RaceStartType.CHIPTIME -> 2132018086
                    })

                    val categoryBlock = ParticipantCategoryBlock(fragment.viewModel, null, 2)
                    // Removing the previous LiveData's observers first keeps repeated participant
                    // updates from stacking category observers on the view lifecycle.
                    categoryData?.removeObservers(fragment.viewLifecycleOwner)
                    val categoryLiveData = liveData(EmptyCoroutineContext, block = categoryBlock)
                    categoryData = categoryLiveData
                    categoryLiveData.observe(fragment.viewLifecycleOwner,
                            ParticipantDetailObserver(fragment, 0))
                }
            }
        }
    }
}
