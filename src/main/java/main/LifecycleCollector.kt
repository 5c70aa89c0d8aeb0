/*
 * Collects a flow only while a lifecycle is at least minState.
 */
package main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle as t_2
import kotlinx.coroutines.flow.FlowCollector as CoroutineScopeHolder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow as Flow2

suspend fun <T> Flow2<T>.collectWhenStarted(lifecycleOwner: t_2, minState: Lifecycle.State, collector: CoroutineScopeHolder<T>) {
    // repeatOnLifecycle starts a fresh collect each time the lifecycle reaches minState and
    // cancels it when the lifecycle drops below that state, so collectors see the flow from the
    // start again after each restart.
    lifecycleOwner.repeatOnLifecycle(minState) {
        collect(collector)
    }
}

suspend fun <T> Flow2<T>.collectOnMain(lifecycleOwner: t_2, minState: Lifecycle.State, collector: CoroutineScopeHolder<T>) {
    // Main.immediate avoids a redispatch when the caller is already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        collectWhenStarted(lifecycleOwner, minState, collector)
    }
}
