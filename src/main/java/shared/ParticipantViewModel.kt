package shared

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import compare.participantRepository
import nu.veldezo.event_core.data.model.Participant

/**
 * The participant a comparison is about, shared by the screens of the compare graph: its id comes
 * from the graph's arguments ("participantId", -1 for none); the participant is read from the store.
 */
class ParticipantViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    val participantId: Long? = handle.get<Long>("participantId")?.takeIf { it >= 0 }

    val participant: LiveData<Participant?> =
        participantId?.let { application.participantRepository().getParticipant(it) } ?: MutableLiveData(null)
}
