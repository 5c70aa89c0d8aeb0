package calls

import feed.FeedRepository
import kotlin.coroutines.Continuation
import loaders.ListRepository
import overview.OverviewRepository

/** A repository call made safely, by kind: 4 a list, 7 a feed. */
class RepositoryCall(private val repository: Any, continuation: Continuation<*>?, private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        4 -> (repository as ListRepository).fetchList()
        7 -> (repository as FeedRepository).fetchFeed()
        else -> throw IllegalArgumentException("No repository call of kind $kind")
    }
}

/** An overview call made safely, by kind. 1: the overview. */
class OverviewCall(private val repository: OverviewRepository, continuation: Continuation<*>?, private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        1 -> repository.fetchOverview()
        else -> throw IllegalArgumentException("No overview call of kind $kind")
    }
}
