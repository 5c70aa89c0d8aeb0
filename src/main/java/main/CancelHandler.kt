/*
 * Sits under JobKey as a context element and an ErrorHandler, passing each cancellation throwable
 * to the optional callback; with no callback, cancellation does nothing.
 */
package main

import concurrent.ErrorHandler
import concurrent.JobKey
import contexts.ContextElement
import errors.ErrorCallback
import kotlin.jvm.functions.Function1 as Callback

class CancelHandler(errorCallback: ErrorCallback?) : ContextElement(JobKey), ErrorHandler {

    val onCancel: Callback<Any?, Any?>? = errorCallback

    override fun onCancellation(throwable: Throwable) {
        onCancel?.invoke(throwable)
    }

}
