package nu.veldezo.event_core.data.model

/**
 * The filter chosen for a ranking of an event (table ranking_filter): its name and query
 * parameters.
 */
data class RankingFilter(
    val rankingId: Long,
    val eventId: Long,
    val name: String,
    val parameters: Map<String, String>,
)
