package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

/**
 * One page of a ranking: the ranked participants, the paging data and the ranking's own data.
 */
@JsonClass(generateAdapter = true)
data class RankingPagedCollection(
    val items: List<Participant> = emptyList(),
    val pagination: Pagination? = null,
    val meta: Meta? = null,
) {
    /**
     * The title of the ranking and the participant it is opened around, if any.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        val title: String? = null,
        val participant: Participant? = null,
    )
}
