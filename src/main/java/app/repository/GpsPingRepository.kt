package app.repository

import app.data.query.LazyServiceHolder as GpsPingDao
import app.data.query.ParticipantDao
import app.list.model.GpsPing
import com.squareup.moshi.Moshi
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.annotations.SupabaseExperimental
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.filter.FilterOperation
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.selectAsFlow
import app.data.query.insertOne
import java.math.BigInteger
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.supabase.GpsPingSupabase

class GpsPingRepository(
    moshi: Moshi,
    supabase: SupabaseClient,
    private val gpsPingDao: GpsPingDao,
    private val participantDao: ParticipantDao,
) {
    private val gpsPingTable = supabase.from("gps_pings")

    fun observePings(participantIds: List<Long>): Flow<List<GpsPing>> {
        return gpsPingDao.observe(participantIds)
    }

    @OptIn(SupabaseExperimental::class)
    suspend fun listenToPings(participantIds: List<Long>) {
        // An empty list returns before subscribing, so a filter with an empty "()" id list is
        // never built.
        if (participantIds.isEmpty()) {
            return
        }

        tl.a.a.c("Listen to LiveGpsPings for followedParticipantIds: $participantIds")

        try {
            // realtime filter value in the form "(1,2,3)"
            val ids = participantIds
                .map { BigInteger.valueOf(it) }
                .joinToString(",", "(", ")")

            // collect suspends the caller for as long as the realtime flow keeps running; each list
            // of pings is stored. Any exception, including a failed subscription, is logged and
            // swallowed, so the caller simply returns.
            gpsPingTable
                .selectAsFlow(
                    GpsPingSupabase::id,
                    filter = FilterOperation("participant_id", FilterOperator.IN, ids),
                )
                .collect {
                    tl.a.a.c(it.toString())
                    savePings(it)
                }
        } catch (e: Exception) {
            tl.a.a.d(e)
        }
    }

    /**
     * Stores realtime [pings]: a ping row each, and the ping as its participant's latest, which
     * moves the participant on the map; pings of participants not stored on the device are left.
     */
    suspend fun savePings(pings: List<GpsPingSupabase>) {
        for (ping in pings) {
            val participant = participantDao.getById(ping.participant) ?: continue
            val entity = GpsPing(ping.id, ping.userId, participant, ping.latitude, ping.longitude, ping.speed.toFloat(), ZonedDateTime.parse(ping.timestamp), 0.0)
            gpsPingDao.dependencies.insertOne(gpsPingDao.helper, entity)
            participantDao.update(participant.copy(lastGpsPing = entity))
        }
    }
}
