package shared

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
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

    /** The rows the comparison starts from: the participant it is about, once read; empty without one. */
    val selectedRows: Flow<List<Participant>> = participant.asFlow().map { listOfNotNull(it) }
}
