package transforms

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** Transforms of futures. */
object FutureTransforms {
    /**
     * A future of [function] applied to [input]'s result, run on [executor]; a failure of [input]
     * or of the function fails it.
     */
    @JvmStatic
    fun <I, O> transform(input: ListenableFuture<I>, function: androidx.arch.core.util.Function<I, O>, executor: Executor): ListenableFuture<O> =
        CallbackToFutureAdapter.getFuture { completer ->
            input.addListener({
                try {
                    completer.set(function.apply(input.get()))
                } catch (e: ExecutionException) {
                    completer.setException(e.cause ?: e)
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }, executor)
            "transform"
        }
}
