package eventdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel

/**
 * The event detail's switch maps from the event id: 0 the stored event, 1 the followed
 * participants, 2 the stored races.
 */
@Suppress("UNCHECKED_CAST")
class EventDetailSwitchMap(private val viewModel: EventDetailViewModel, private val index: Int) : (Any?) -> LiveData<Any?> {
    override fun invoke(eventId: Any?): LiveData<Any?> = when (index) {
        0 -> viewModel.eventRepository.observeEvent(eventId as Long).asLiveData()
        1 -> viewModel.participantsRepository.getFollowingParticipants()
        else -> viewModel.raceRepository.getRaces().asLiveData()
    } as LiveData<Any?>
}
