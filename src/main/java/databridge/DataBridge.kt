package databridge

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.Participant

/**
 * What the main screen hands to the app's other parts: the participant being followed live, the
 * followed participants and the live tracking data version; refresh publishes them again.
 */
class DataBridge {
    private val mutableActiveParticipant = MutableLiveData<Participant?>()
    val activeParticipant: LiveData<Participant?> = mutableActiveParticipant

    private val mutableParticipants = MutableLiveData<List<Participant>>(emptyList())
    val participants: LiveData<List<Participant>> = mutableParticipants

    private val mutableLiveTrackingVersion = MutableLiveData<Long?>()
    val liveTrackingVersion: LiveData<Long?> = mutableLiveTrackingVersion

    fun setActiveParticipant(participant: Participant?) {
        mutableActiveParticipant.value = participant
    }

    fun setParticipants(participants: List<Participant>) {
        mutableParticipants.value = participants
    }

    fun setLiveTrackingVersion(version: Long?) {
        mutableLiveTrackingVersion.value = version
    }

    /** Publishes the held values again, from any thread (the main screen calls it on resume). */
    fun refresh(context: Context) {
        mutableActiveParticipant.postValue(mutableActiveParticipant.value)
        mutableParticipants.postValue(mutableParticipants.value)
        mutableLiveTrackingVersion.postValue(mutableLiveTrackingVersion.value)
    }
}
