package app.repository

import app.data.query.GpsPingDao
import app.data.query.ParticipantDao
import app.data.query.ReplayPassingDao
import app.helpers.SharedHelpers
import app.network.FollowerSyncApi
import app.network.GpsTrackingApi
import app.registry.SharedRegistry
import event.state.EventState
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.LivePassing
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class LivePassingRepository(
    val livePassingDao: GpsPingDao,
    participantDao: ParticipantDao,
    internal val participantPassingsDao: ReplayPassingDao,
    internal val livePassingApi: FollowerSyncApi,
    private val gpsTrackingApi: GpsTrackingApi,
) {
    suspend fun retrieveLastForParticipant(participantId: Long) {
        val response = SharedHelpers.safeApiCall {
            livePassingApi.fetchParticipantLastLivePassing(
                participantId,
                eventId = EventState.eventId,
            )
        }
        SharedRegistry.logger.log("retrieveLastForParticipant: ${response}")
        // Null data, a null raw response or a failed status all return here, so the cached passing
        // is kept.
        if (response.data?.raw()?.isSuccessful != true) return
        SharedRegistry.logger.log("response.data?.body: ${response.data?.body()}")
        // A null body skips both steps and keeps the old cached passing.
        response.data?.body()?.let {  livePassing: LivePassing ->
            livePassingDao.clearParticipantLivePassing(participantId)
            livePassingDao.insertLivePassing(livePassing)
        }
    }

    /** Sends a timing loop passing found by the phone's GPS. */
    suspend fun passGpsPass(passing: GpsPassing) = gpsTrackingApi.passGpsPass(passing)

    /** The event's live passings as last fetched; the tracking map shows those of its race. */
    private val eventLivePassings = MutableStateFlow<List<LivePassing>>(emptyList())

    fun getLivePassingForRace(raceId: Long): LiveData<List<LivePassing>> =
        eventLivePassings.map { passings -> passings.filter { it.raceId == raceId } }.asLiveData()

    /** Fetches the open event's live passings again (the event's whole list, unfiltered). */
    suspend fun getFilteredEvents(): List<LivePassing> = fetchLivePassings()

    /** Fetches the open event's live passings. */
    suspend fun fetchLivePassings(): List<LivePassing> =
        livePassingApi.fetchLivePassings(EventState.eventId).also { eventLivePassings.value = it }

    /** The open event's live passing of the id [id] (a push message's resource id), fetched again; null when there is none. */
    suspend fun getLivePassing(id: String): LivePassing? = fetchLivePassings().firstOrNull { it.id.toString() == id }

    /** Fetches the open event's live passings and gives those of the participant [participantId]. */
    suspend fun fetchLivePassings(participantId: Long): List<LivePassing> =
        fetchLivePassings().filter { it.participant.id == participantId }

    /**
     * The replay passings of the participants of [participantIds] in the race [raceId], from the
     * database; each participant's passings are loaded from the server and stored first (a failed
     * load keeps what is stored).
     */
    fun getReplayTimings(raceId: Long, participantIds: Set<Long>): kotlinx.coroutines.flow.Flow<List<app.list.model.ParticipantTiming>> =
        participantPassingsDao.observeTimings(participantIds).onStart {
            for (participantId in participantIds) {
                val passings = SharedHelpers.safeApiCall { livePassingApi.loadPassings(participantId, EventState.eventId) }
                SharedHelpers.unwrapResource(passings)?.let {
                    participantPassingsDao.replace(app.list.model.ParticipantTiming(participantId, it))
                }
            }
        }
}
