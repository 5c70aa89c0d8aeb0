package app.participant

/** A participant's view model that knows whether the user has an active subscription. */
interface ParticipantViewModel {
    suspend fun hasActiveSubscription(): Boolean
}
