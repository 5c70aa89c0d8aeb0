package eventdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.helpers.dataOrNull
import androidx.lifecycle.liveData
import app.helpers.safeApiCall
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel

/**
 * The event detail's switch maps from the event id: 0 the event (fetched into the store), 1 the followed
 * participants of the event, 2 its races.
 */
@Suppress("UNCHECKED_CAST")
class EventDetailSwitchMap(private val viewModel: EventDetailViewModel, private val index: Int) : (Any?) -> LiveData<Any?> {
    override fun invoke(eventId: Any?): LiveData<Any?> = when (index) {
        0 -> liveData<Any?> {
            // The event is fetched and stored first, so the store has it to show.
            safeApiCall { viewModel.eventRepository.run { saveEvent(eventApi.getEvent(eventId as Long)) } }
            emitSource(viewModel.eventRepository.observeEvent(eventId as Long).asLiveData() as LiveData<Any?>)
        }
        1 -> viewModel.participantsRepository.getFollowingParticipants().map { all -> all.filter { it.eventId == eventId } }
        // The event's races with their routes (their starts go on the map) from the server: the store
        // holds those of the event the app shows.
        else -> liveData<Any?> { emit(viewModel.raceRepository.fetchRacesWithDetails(eventId as Long, "route", false).dataOrNull().orEmpty()) }
    } as LiveData<Any?>
}
