/*
 * Suspends a coroutine until a Choreographer frame callback, and builds a main-looper Handler when
 * the file loads. awaitFrame wraps the intercepted continuation in a ResumableContinuation, calls
 * prepare, then hands it on in one of three ways: straight to the cached Choreographer, through
 * postFrame when running on the main looper, or to the main dispatcher from any other thread. The
 * choreographer field is the cache they share, and only postFrame writes it.
 */
package frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import concurrent.ResumableContinuation
import continuations.ContinuationUtils
import dispatch.MainDispatcherHolder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.runner.DispatchTask

@JvmField
val ZERO: Int = 0

// Built once when this file is loaded; a failure only leaves it null.
private val mainHandler: HandlerScheduler? = runCatching {
    HandlerScheduler(createMainHandler(Looper.getMainLooper()))
}.getOrNull()

/**
 * awaitFrame copies this into a local, so its null check and its later use see the same value even
 * if another thread writes the field in between.
 */
@Volatile
private var choreographer: Choreographer? = null

fun postFrame(continuation: ResumableContinuation<Unit>) {
    // Choreographer.getInstance returns the instance for the calling thread's looper, so whichever
    // thread calls here first decides what every later call reuses.
    val choreographer = choreographer ?: Choreographer.getInstance()!!.also { choreographer = it }
    choreographer.postFrameCallback(FrameResumeCallback(continuation))
}

fun createMainHandler(looper: Looper): Handler {
    // From API 28, the static Handler.createAsync is looked up by reflection and invoked with a
    // null receiver.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val clazz = Handler::class.java
        val createAsync = clazz.getDeclaredMethod("createAsync", Looper::class.java)
        return createAsync.invoke(null, looper) as Handler
    }

    return try {
        val clazz = Handler::class.java
        // Passing true as the third argument asks this constructor for an asynchronous handler,
        // the same kind createAsync returns.
        val constructor = clazz.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        constructor.newInstance(looper, null, true)
    } catch (t: NoSuchMethodException) {
        Handler(looper)
    }
}

suspend fun awaitFrame() {
    val choreographer = choreographer
    if (choreographer != null) {
        return suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val continuation = ResumableContinuation<Unit>(1, ContinuationUtils.intercepted(uCont))
            // prepare is called before anything that could resume this continuation is posted, and
            // both branches keep the same order: prepare, post, awaitResult.
            continuation.prepare()
            choreographer.postFrameCallback(FrameResumeCallback(continuation))
            // The intrinsic takes this return value to decide whether the coroutine suspends or
            // continues at once.
            continuation.awaitResult()
        }
    } else {
        return suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val continuation = ResumableContinuation<Unit>(1, ContinuationUtils.intercepted(uCont))
            continuation.prepare()
            if (Looper.myLooper() === Looper.getMainLooper()) {
                postFrame(continuation)
            } else {
                // Off the main thread, the continuation goes to the main dispatcher inside a
                // DispatchTask; no Choreographer is fetched on this path, so the cache stays
                // empty.
                MainDispatcherHolder.dispatcher.dispatch(continuation.context, DispatchTask(14, continuation))
            }
            continuation.awaitResult()
        }
    }
}
