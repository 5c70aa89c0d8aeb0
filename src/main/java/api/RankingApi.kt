package api

import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RankingApi {
    /** The rankings of the event's races; the second id is the event the app has open. */
    @GET("events/{eventId}/rankings")
    suspend fun getRankings(@Path("eventId") eventId: Long, @Query("current_event") currentEventId: Long): List<Ranking>

    /** A ranking page by its address: a pagination link (next or previous) of an earlier page. */
    @GET
    suspend fun getRankingListForEvent(@Url url: String): RankingPagedCollection

    /** One page of a ranking; filter is a JSON object of participant fields, queryMap holds page, per_page and query. */
    @GET("events/{eventId}/rankings/{rankingId}")
    suspend fun getRanking(
        @Path("eventId") eventId: Long,
        @Path("rankingId") rankingId: Long,
        @Query("filter") filter: String? = null,
        @QueryMap queryMap: Map<String, String> = emptyMap(),
    ): RankingPagedCollection

    @GET
    suspend fun fetchRankings(@Url url: String): RankingPagedCollection
}
