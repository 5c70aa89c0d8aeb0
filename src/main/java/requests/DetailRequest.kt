package requests

import kotlin.coroutines.Continuation
import loaders.DetailRepository

/** A detail call made safely: the repository's detail. */
class DetailRequest(private val repository: DetailRepository, continuation: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.fetchDetail()
}
