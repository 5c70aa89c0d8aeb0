package refreshing

import listing.LoadingViewModel
import remote.Resource

/** A screen that refreshes its cached data from the server; the screen observes the cache. */
class RefreshViewModel(val repository: LatestSource) : LoadingViewModel()

/** Fetches the newest data and stores it in the cache. */
fun interface LatestSource {
    suspend fun fetchLatest(): Resource<*>
}
