package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.ParticipantApi
import app.data.query.GpsPingDao
import app.data.query.LivePassingDao
import app.data.query.MellaRelStatsHolder
import app.data.query.ParticipantDao
import app.helpers.SharedHelpers
import remote.Resource
import event.state.EventState
import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.Status
import java.time.ZonedDateTime

class ParticipantRepository(val participantApi: ParticipantApi, internal val participantDao: ParticipantDao, internal val participantSplitsDao: LivePassingDao, internal val participantMellaRelStatsDao: MellaRelStatsHolder, private val livePassingDao: GpsPingDao) {

    private suspend fun upsertFollowing(participants: List<Participant>) {
        participantDao.insertParticipants(participants)
    }

    private suspend fun updateFollowingIds(ids: List<Long>) {
        participantDao.updateFollowing(ids)
    }

    suspend fun refreshFollowingList(): Resource<FollowingResponse> {
        val currentEventId = EventState.eventId
        return SharedHelpers.safeApiCall {
            // An event id of -1 fetches following across all events instead of one event.
            val result = if (currentEventId == -1L) {
                participantApi.getAllFollowing()
            } else {
                participantApi.getFollowing(
                    eventId = currentEventId, relationship = if (EventState.isStandalone()) null else "event"
                )
            }

            // Local following data is rewritten only for the all-events or standalone case; for an
            // event relationship the result is returned without touching the table.
            if (currentEventId == -1L || EventState.isStandalone()) {
                upsertFollowing(result.participants)
                updateFollowingIds(result.participants.map { it.id })
            }
            result
        }
    }

    /**
     * Emits the stored row once; later database changes are not pushed to observers.
     */
    fun observeParticipant(participantId: Long): LiveData<Participant?> = liveData {
        emit(participantDao.getById(participantId))
    }


    /** The participant as stored, again each time it changes. */
    fun getParticipant(participantId: Long): LiveData<Participant?> = participantDao.updateRequest(participantId)

    /** The participant loaded from the server and stored (not for [mode] SYNC_SPLITS), then as stored, again each time it changes. */
    fun getParticipant(participantId: Long, mode: FollowUIHelper): LiveData<Participant?> =
        liveData { PassingsLifecycleSync(this@ParticipantRepository, participantId, mode)(this) }

    /** Loads the participant from the server and stores it; null when it could not be loaded. */
    suspend fun forceRefreshParticipant(participantId: Long): Participant? =
        SharedHelpers.unwrapResource(
            SharedHelpers.safeApiCall { ParticipantPassingsLoader(this, participantId, FollowUIHelper.SYNC_DEFAULT)() as Participant }
        )

    /** Loads the participant's multisport statistics from the server and stores them. */
    suspend fun refreshMellaRelProgressOnSporadicBasis(participantId: Long): Resource<Any?> =
        SharedHelpers.safeApiCall { ParticipantPassingsLoader(this, participantId, FollowUIHelper.SYNC_STATS)() }

    /** The DAO of the participants' multisport statistics; the same as [participantMellaRelStatsDao]. */
    val mellaRelStatsDao: MellaRelStatsHolder
        get() = participantMellaRelStatsDao

    /** Loads the participant's splits from the server and stores them. */
    suspend fun participantPassingsLoader(participantId: Long): Resource<Any?> =
        SharedHelpers.safeApiCall { ParticipantPassingsLoader(this, participantId, FollowUIHelper.SYNC_SPLITS)() }

    suspend fun clearFollowing() {
        participantDao.clearFollowing()
    }

    fun getFollowingParticipants() = participantDao.observeFollowing()

    /** The followed participants from the server as one page; only those of [raceId] when it is set. */
    suspend fun getFollowingParticipants(raceId: Long?): nu.veldezo.shared.data.model.PagedCollection<Participant> {
        val participants = refreshFollowingList().data?.participants.orEmpty()
        val items = if (raceId == null) participants else participants.filter { it.raceId == raceId }
        return nu.veldezo.shared.data.model.PagedCollection(items, nu.veldezo.shared.data.model.Pagination(total = items.size, totalPages = 1))
    }

    /** Loads participant [participantId] from the server with its last passing and stores it. */
    suspend fun retrieveLastForParticipant(participantId: Long): Participant =
        participantApi.getParticipant(participantId).also { refreshParticipant(it) }

    fun getRaceParticipants(raceId: Long) = participantDao.observeFollowingForRace(raceId)

    fun getSplits(participantId: Long) = participantSplitsDao.observeByParticipant(participantId)

    suspend fun loadParticipant(participantId: Long): Participant? = participantDao.getById(participantId)

    /** Participants whose name or start number matches [query] (of event [eventId] alone when it is set); no query lists them all. */
    suspend fun searchParticipants(query: String?, eventId: Long? = null): Resource<nu.veldezo.shared.data.model.PagedCollection<Participant>> =
        SharedHelpers.safeApiCall { if (eventId == null) participantApi.fetchParticipant(query ?: "") else participantApi.fetchEventParticipants(eventId, query) }

    suspend fun submitPincode(participantId: Long, pincode: String): Resource<Participant> {
        val newData = mutableMapOf("pincode" to pincode)
        return SharedHelpers.safeApiCall {
            PassingUpdate(participantId, this@ParticipantRepository, newData)()
        }
    }


    suspend fun refreshParticipant(participant: Participant) {
        // The API copy has no reliable local following flag, so the stored value is kept; it
        // becomes false when the participant is not stored yet.
        participantDao.upsert(
            participant.copy(isFollowing = loadParticipant(participant.id)?.isFollowing ?: false)
        )
    }

    suspend fun saveParticipant(participant: Participant) {
        participantDao.upsert(participant)
    }

    suspend fun setGpsEnabled(participantId: Long, enabled: Boolean): Resource<Participant> {
        val newData = mutableMapOf("gps_enabled" to enabled)
        return SharedHelpers.safeApiCall {
            PassingUpdate(participantId, this@ParticipantRepository, newData).updateGps()
        }
    }

    suspend fun recordPassing(participantId: Long, dateTime: ZonedDateTime, reset: Boolean, gunshot: Boolean): Resource<Participant> {
        val newData = mapOf(
            "passing_time" to dateTime, "reset" to reset, "gunshot" to gunshot
        )
        return SharedHelpers.safeApiCall {
            PassingUpdate(participantId, this@ParticipantRepository, newData).recordPassing()
        }
    }

    suspend fun recordLivePassing(participantId: Long): Resource<Participant> {
        val passingResponse = SharedHelpers.safeApiCall {
            participantApi.getParticipant(participantId)
        }

        // An error is returned as-is and nothing is written locally.
        if (passingResponse.status == Status.ERROR) {
            return passingResponse
        }

        val participant = passingResponse.data
        // A success with no data stores nothing but still returns the response.
        if (participant != null) {
            refreshParticipant(participant)
            // After the refreshed participant is saved, its rows in livePassingDao are cleared.
            livePassingDao.deleteByParticipant(participant.id)
        }

        return passingResponse
    }

}

/** A standalone app shows the one event it was built for; it has an app id. */
private fun EventState.isStandalone() = appId != null
