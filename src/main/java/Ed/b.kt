package Ed

import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.util.pipeline.PipelinePhase

/** The phases of the response pipeline: [g] comes before all others. */
object b {
    @JvmField
    val g: PipelinePhase = HttpReceivePipeline.Before
}
