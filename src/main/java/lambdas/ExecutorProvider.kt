package lambdas

import androidx.core.content.ContextCompat
import app.selfie.SelfieCameraController
import java.util.concurrent.Executor

/** Provides an executor; kind 5: the main thread of the selfie camera's screen. */
class ExecutorProvider(private val kind: Int, private val controller: SelfieCameraController) {
    fun get(): Any = when (kind) {
        5 -> ContextCompat.getMainExecutor(controller.fragment.requireContext()) as Executor
        else -> throw IllegalArgumentException("No executor $kind")
    }
}
