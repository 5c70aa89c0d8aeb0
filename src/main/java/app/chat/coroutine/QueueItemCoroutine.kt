/*
 * Runs one of five unrelated jobs when invoked as a coroutine body, chosen by kind. The same four
 * slots carry different types in each job. The jobs are: start pointer and selection handlers,
 * upsert a string channel property, mark a queue item failed, build a channel for a callback, or
 * launch a load task. The secondary constructor builds only kind 0.
 */
package app.chat.coroutine

import androidx.compose.ui.input.pointer.PointerInputScope
import channels.ChannelRepository
import channels.RepositoryCallback
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loading.LoadTask
import logging.LogConfig
import model.ChannelDetails
import model.ChannelKey
import model.ChannelProperty
import model.ChannelRequest
import model.QueueItem
import app.network.Failure
import shared.ScopeLambda
import sync.PropertyStore
import sync.QueueWorker
import sync.ResultCallback
import types.ValueType
import java.util.concurrent.Semaphore

/**
 * Coroutine body whose work is selected by [kind]; the captured values are interpreted per kind.
 */
class QueueItemCoroutine(
    private val subject: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * subject stays null because kind 0 never reads it.
     */
    constructor(
        pointerScope: PointerInputScope,
        state: GestureState,
        selection: androidx.compose.foundation.text.selection.O_2,
    ) : this(null, pointerScope, state, selection, 0)

    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // UNDISPATCHED runs each child immediately in the caller until its first
                // suspension, so both handlers are attached before invoke returns.
                val start = CoroutineStart.UNDISPATCHED
                val pointerScope = first as PointerInputScope
                // The two children run side by side in the given scope. Cancelling that scope
                // cancels both.
                scope.launch(start = start, block = PointerInputCoroutine(pointerScope, second as GestureState, 0))
                scope.launch(
                    start = start,
                    block = ScopeLambda(pointerScope, third as androidx.compose.foundation.text.selection.O_2, null, 10)
                )
            }

            // Upsert: if a row with this key and name exists, its value is replaced; otherwise a
            // new row is inserted.
            1 -> {
                val value = third as String
                val store = subject as PropertyStore
                val dao = store.dao
                val key = first as ChannelKey
                val name = second as String
                // The lookup uses both ids of the key plus the name. A null result means no row
                // matches.
                val existing = dao.find(key.primaryId, name, key.secondaryId)
                if (existing != null) {
                    existing.value = value
                    store.dao.update(existing)
                } else {
                    // A new row always has type STRING and id 0L.
                    val created = ChannelProperty(0L, key.primaryId, key.secondaryId, ValueType.STRING, name, value)
                    store.dao.insert(created)
                }
            }

            // The item is logged and marked failed before the semaphore is released. As a result,
            // a thread waiting on that semaphore resumes only after the failure is recorded.
            2 -> {
                val item = subject as QueueItem
                LogForCrashlyticsException("Mark as failed queueItem $item because of failure ${first as Failure}")
                val level = LogConfig.level
                (second as QueueWorker).queue.markFailed(item)
                (third as Semaphore).release()
            }

            3 -> {
                // The built channel goes straight to the caller's callback. Nothing is kept here.
                val channel: Channel =
                    (subject as ChannelRepository).buildChannel(first as ChannelKey, second as ChannelDetails)
                (third as (Channel) -> Unit).invoke(channel)
            }

            else -> {
                // The second and third slots are plain callbacks, wrapped here so the load task
                // can report a result and completion.
                val request = first as ChannelRequest
                val onResult = ResultCallback(7, request, second as (Any?) -> Unit)
                val repository = subject as ChannelRepository
                val onFinished = RepositoryCallback(repository, third as (Any?) -> Unit, 3)
                val loader = repository.loader
                val application = repository.application
                // Only the launch is inside the lock. The task runs outside it, so concurrent
                // callers on the same loader serialize just the start.
                synchronized(loader) {
                    // GlobalScope means the task is not a child of the given scope and survives
                    // its cancellation.
                    GlobalScope.launch(
                        Vf.K_2.a,
                        block = LoadTask(loader, request, application, onResult, onFinished, null)
                    )
                }
            }
        }
    }
}
