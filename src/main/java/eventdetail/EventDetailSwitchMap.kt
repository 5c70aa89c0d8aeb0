package eventdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.helpers.safeApiCall
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel

/**
 * The event detail's switch maps from the event id: 0 the event (fetched into the store), 1 the followed
 * participants, 2 the stored races.
 */
@Suppress("UNCHECKED_CAST")
class EventDetailSwitchMap(private val viewModel: EventDetailViewModel, private val index: Int) : (Any?) -> LiveData<Any?> {
    override fun invoke(eventId: Any?): LiveData<Any?> = when (index) {
        0 -> liveData<Any?> {
            // The event is fetched and stored first, so the store has it to show.
            safeApiCall { viewModel.eventRepository.run { saveEvent(eventApi.getEvent(eventId as Long)) } }
            emitSource(viewModel.eventRepository.observeEvent(eventId as Long).asLiveData() as LiveData<Any?>)
        }
        1 -> viewModel.participantsRepository.getFollowingParticipants()
        else -> viewModel.raceRepository.getRaces().asLiveData()
    } as LiveData<Any?>
}
