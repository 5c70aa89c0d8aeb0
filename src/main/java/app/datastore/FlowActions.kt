package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** An onStart action: runs on the collector before the upstream flow is collected. */
typealias StartAction = suspend FlowCollector<Any?>.() -> Unit

/** The upstream flow a catch operator collects, catching what it throws. */
typealias CatchableFlow = Flow<Any?>

/** A catch operator's action: gets the collector and the upstream's failure. */
fun interface ErrorHandler {
    suspend fun onError(collector: FlowCollector<Any?>, cause: Throwable)
}
