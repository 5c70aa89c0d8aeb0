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
import java.math.BigInteger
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

            // collect suspends the caller for as long as the realtime flow keeps running. Any
            // exception, including a failed subscription, is logged and swallowed, so the caller
            // simply returns.
            gpsPingTable
                .selectAsFlow(
                    GpsPingSupabase::id,
                    filter = FilterOperation("participant_id", FilterOperator.IN, ids),
                )
                .collect {
                    tl.a.a.c(it.toString())
                }
        } catch (e: Exception) {
            tl.a.a.d(e)
        }
    }
}
