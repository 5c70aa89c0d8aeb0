package requests

import counted.CountSource
import kotlin.coroutines.Continuation
import nu.veldezo.shared.data.model.PagedCollection

/** The request of a counted list's first page (its paging carries the total), as the API call helper runs it. */
class LoadRequest(
    private val repository: CountSource,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> PagedCollection<Any?> {
    override suspend fun invoke(): PagedCollection<Any?> = repository.firstPage()
}
