package app.callbacks

// Flags whether the shown participant belongs to the signed-in profile.
internal suspend fun ShareResultViewModel.checkParticipant() {
        // A missing profile participant and a different participant both set profileSource. Only
        // an exact ID match sets ownParticipantSource.
        val profileParticipantId =
            profileRepository.fetchLocalProfiles()?.participant?.id
        if (profileParticipantId == null) {
            profileSource.value = true
        } else if (participant.value?.id == profileParticipantId) {

            ownParticipantSource.value = true
        } else {
            profileSource.value = true
        }
    }
