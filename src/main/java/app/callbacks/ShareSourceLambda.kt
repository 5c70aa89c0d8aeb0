package app.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.repository.EventRepository
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant

/**
 * The share-result screen's switch maps: 14 the participant's race (from the race cache), 15 the
 * stored state of the event (none without an event).
 */
class ShareSourceLambda(private val kind: Int, private val target: Any?) : (Any?) -> LiveData<*> {
    override fun invoke(value: Any?): LiveData<*> = when (kind) {
        14 -> (target as ShareResultViewModel).raceRepository.getRace((value as Participant).raceId).asLiveData()
        else -> {
            val event = value as Event?
            if (event == null) MutableLiveData<Any?>(null) else (target as EventRepository).observeEvent(event.id).asLiveData()
        }
    }
}
