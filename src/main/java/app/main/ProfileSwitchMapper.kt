package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

/** Index 0: the profile's own participant, followed live from the store (none without one). */
class ProfileSwitchMapper(
    private val index: Int,
    private val viewModel: MainViewModel,
) : (Profile?) -> LiveData<Participant?> {
    override fun invoke(profile: Profile?): LiveData<Participant?> {
        val participantId = profile?.participantId ?: return MutableLiveData(null)
        return viewModel.participantsRepository.observeParticipant(participantId)
    }
}
