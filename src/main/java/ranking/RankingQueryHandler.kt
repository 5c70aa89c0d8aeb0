/*
 * Serves the view model's two query streams by type. Code 0 maps a race id to a LiveData of that
 * race. Any other code treats the value as search text and starts or resets a ranking search.
 */
package ranking


class RankingQueryHandler(
    val viewModel: RankingViewModel,
    val type: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (type) {
            0 -> androidx.lifecycle.e0_2.f(viewModel.raceRepository.getRace(p1 as Long))
            else -> {
                val query = p1 as String?

                // Searches from three characters on; an empty query resets the search.
                if (query != null && query.isNotEmpty()) {
                    if (query.length >= 3) {
                        viewModel.searchRankings(query, false)
                    }
                } else {
                    viewModel.searchRankings(null, false)
                }
                Unit
            }
        }
    }
}
