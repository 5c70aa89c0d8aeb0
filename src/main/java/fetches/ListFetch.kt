package fetches

import kotlin.coroutines.Continuation
import listing.ListSource

/** The request of a whole list from its source, as the API call helper runs it. */
class ListFetch(
    private val repository: ListSource,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> List<Any?> {
    override suspend fun invoke(): List<Any?> = repository.getList()
}
