/*
 * Two RankingViewModel extensions. One passes the query straight to updateQuery, and the other
 * waits 500 ms, then searches the selected ranking while isLoading is raised.
 */
package app.search

import kotlinx.coroutines.delay

suspend fun RankingViewModel.CompareWithQueryContinuation(
    query: String,
) {
    updateQuery(query)
}

suspend fun RankingViewModel.CompareWithPollingContinuation(
    query: String,
) {
    delay(500)

    isLoading.value = true

    val rankingId = selectedRankingId.value
    if (rankingId != null) {
        searchParticipants(rankingId, query)
    }

    isLoading.value = false
}
