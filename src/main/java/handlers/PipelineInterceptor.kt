package handlers

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext
import kotlin.coroutines.Continuation

/**
 * A plugin's hook in the request pipeline: kind 7 runs its block with the pipeline context and the
 * subject; kind 8 also hands the request being built.
 */
class PipelineInterceptor(
    private val block: Any,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (PipelineContext<Any, HttpRequestBuilder>, Any) -> Unit {
    override suspend fun invoke(context: PipelineContext<Any, HttpRequestBuilder>, subject: Any) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            7 -> (block as suspend (Any?, Any?) -> Any?)(context, subject)
            else -> (block as suspend (Any?, Any?, Any?) -> Any?)(context, context.context, subject)
        }
    }
}
