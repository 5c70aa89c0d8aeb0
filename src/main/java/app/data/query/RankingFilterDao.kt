package app.data.query

import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.RankingFilter

/** The ranking_filter table: the filters of the current event's rankings. */
interface RankingFilterDao {
    fun getFilter(rankingId: Long): Flow<RankingFilter?>

    suspend fun insertFilter(filter: RankingFilter)
}
