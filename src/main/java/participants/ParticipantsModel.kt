package participants

/** A screen's model that shows participants from its repository. */
interface ParticipantsModel {
    val participantRepository: ParticipantsRefresher
}

/** Refreshes the participants shown. */
interface ParticipantsRefresher {
    suspend fun refreshParticipants(): Any?
}
