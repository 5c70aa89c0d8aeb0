package app.setup

import io.ktor.client.HttpClient
import io.ktor.util.pipeline.PipelinePhase

/** The client's response pipeline, as the plugin setups reach it. */
internal val HttpClient.h: ReceivePipelineCalls get() = ReceivePipelineCalls(this)

internal class ReceivePipelineCalls(private val client: HttpClient) {
    /** Runs [block] with the pipeline context and each response at [phase]; the block proceeds itself. */
    fun f(phase: PipelinePhase, block: suspend (Any?, Any?) -> Any?) {
        client.receivePipeline.intercept(phase) { response -> block(this, response) }
    }
}
