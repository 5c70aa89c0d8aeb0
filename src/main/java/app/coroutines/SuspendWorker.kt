/*
 * Groups suspending entry points that each wrap one asynchronous source in a coroutine: a
 * WebSocket response, text-field state, platform input sessions, a recomposer loop, map readiness,
 * pointer and drag input, database rows and query invalidations. Several functions set something
 * up, suspend in one long call, and undo the setup in a finally block, so cancellation does not
 * leave a registration or open resource behind. runRecomposer changes shared state: it updates the
 * host under its lock and appends to a global running set through a compare-and-set loop. The sync
 * functions read and write through DAOs, then switch to the main dispatcher to run their
 * callbacks.
 */
package app.coroutines

import androidx.compose.foundation.text.selection.O_2
import androidx.compose.foundation.text.selection.T_2
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.input.pointer.v_2
import androidx.compose.ui.text.L_2
import androidx.compose.ui.text.input.j_2
import androidx.compose.ui.text.input.n_2
import androidx.compose.ui.text.input.t_2
import androidx.compose.ui.text.input.u
import animation.AnimatedValue
import bridge.CloseReasons
import bridge.SocketBridge
import bytes.ByteStrings
import chain.StepChain
import com.google.android.gms.maps.SupportMapFragment
import com.garnoro.close.model.transfer.AccessInfo
import com.garnoro.close.model.transfer.AccessNewShowInfo
import converter.FlowSerializer
import dbutil.Columns
import dbutil.CursorQueries
import errors.CancellationMapper
import foundation.GestureCallback
import foundation.ObserverCallback
import foundation.ScopedTask
import frames.FrameReader
import geometry.Box
import gestures.DragNode
import gestures.DragScope
import gestures.DragSettings
import gestures.DragState
import gestures.PointerInputs
import gestures.PointerState
import gestures.PointerTask
import host.PlatformHost
import http.SocketClient
import http.SocketRequest
import input.ConfigWrapper
import input.InputSession
import input.SessionConfig
import input.SessionHolder
import input.ViewTracker
import io.ktor.client.engine.okhttp.UnsupportedFrameTypeException
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.utils.io.D_2
import io.ktor.websocket.CloseReason
import java.nio.charset.Charset
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import lambdas.IndexedCallback
import loading.LoadEvents
import loading.LoadOptions
import loading.Loader
import mapready.MapLoadedCallback
import mapready.MapReadyCallback
import maps.MapHandle
import mapscreen.MapScreen
import markers.EndMarker
import model.Listing
import model.Publisher
import model.Show
import network.ResponseSource
import ordered.Link
import ordered.LinkedSet
import platform.Settings
import requests.LoadRequest
import runtime.FrameClock
import androidx.compose.runtime.MutableState as MutableValue
import runtime.RecomposeBlock
import runtime.RecompositionHost
import runtime.RunningInfo
import runtime.SnapshotFlows
import scroll.ViewRequester
import sizing.TargetSize
import snapshot.GlobalSnapshots
import snapshot.SnapshotActions
import storage.Database
import storage.Queries
import storage.TableObserver
import androidx.room.TransactionElement
import sync.AccessTask
import app.sync2.PublisherSync
import tasks.ComposeTask
import textfield.FieldCollector
import textfield.FieldSessions
import textfield.FieldState
import textfield.GestureTask
import textfield.LayoutHolder
import textfield.MainThreadTask
import textfield.StateReader
import textfield.TextMeasure
import types.BodyType

/**
 * Completes the session deferred with the opened session, then stays suspended until the session
 * ends, and releases the response afterwards.
 */
suspend fun openWebSocketSession(
    source: ResponseSource,
    session: CompletableDeferred<DefaultClientWebSocketSession>
) {
    // Every failure, including a mapped cancellation, ends in completeExceptionally below, so
    // anyone awaiting the session is released rather than left hanging. The function then returns
    // normally instead of rethrowing.
    try {
        try {
            val response = source.fetchResponse()
            try {
                // If computing the reified type throws, a null type is passed and the body is
                // described by its class alone.
                val kotlinType: KType? = try {
                    typeOf<DefaultClientWebSocketSession>()
                } catch (_: Throwable) {
                    null
                }
                val opened = response.call()
                    .body(BodyType(DefaultClientWebSocketSession::class, kotlinType)) as DefaultClientWebSocketSession
                val closed = CompletableDeferred<Unit>()
                // The session is completed before the wait below, so callers can use it while this
                // coroutine keeps the response.
                session.complete(opened)
                // The await on the next lines depends on CompletionCallback completing the closed
                // deferred it is given.
                opened.a.G().i(CompletionCallback(0, closed))
                // Keep the response open until the session has finished.
                closed.await()
            } finally {
                // Runs once the await returns or throws, cancellation included, so the response is
                // released on every exit from the inner try.
                source.release(response)
            }
        } catch (cause: CancellationException) {
            // The mapped exception is caught by the outer catch, so cancellation also reaches
            // session.completeExceptionally.
            throw CancellationMapper.map(cause)
        }
    } catch (cause: Throwable) {
        session.completeExceptionally(cause)
    }
}

/**
 * Collects snapshot changes of valueState into a FieldCollector until the collection ends or is
 * cancelled.
 */
suspend fun observeTextField(
    fieldState: FieldState,
    valueState: MutableValue<Any?>,
    textInput: u,
    selection: O_2,
    inputOptions: j_2
) {
    try {
        SnapshotFlows.observe(StateReader(valueState, 1))
            .collect(FieldCollector(fieldState, textInput, selection, inputOptions, 0))
    } finally {
        // The field session is ended on normal completion, on error and on cancellation alike.
        FieldSessions.end(fieldState)
    }
}

/**
 * Picks the layout box of the character at or before the cursor and asks the requester to bring it
 * into view. For text "abc", offset 1 uses character 1, and offset 3 (end of text) falls back to
 * character 2.
 */
suspend fun bringCursorIntoView(
    requester: ViewRequester,
    value: t_2,
    fieldState: FieldState,
    layoutHolder: LayoutHolder,
    offsetMapping: n_2
) {
    val fieldLayout = fieldState.layout
    val textLayout = layoutHolder.textLayout
    // The offset taken from value is translated by offsetMapping before it is compared with the
    // laid-out text length.
    val offset = offsetMapping.b(L_2.d(value.b))
    val box = if (offset < textLayout.a_2.a_2.b.length) {
        textLayout.b(offset)
    } else if (offset != 0) {
        textLayout.b(offset - 1)
    } else {
        // Empty text: a one pixel wide box as tall as a single line.
        val size = TextMeasure.measureMinimum(fieldLayout.style, fieldLayout.density, fieldLayout.fonts)
        // The lower 32 bits of the packed minimum size become the box height.
        Box(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
    }
    requester.request(box)
}

/**
 * Returns Nothing, so host.start is expected to suspend until cancelled or failing. The holder
 * exposes the session only while start is running.
 */
suspend fun CoroutineScope.startInputSession(
    host: PlatformHost,
    onSession: ((InputSession) -> Unit)?,
    holder: SessionHolder,
    config: SessionConfig
): Nothing {
    val tracker = ViewTracker(host.view)
    val session = InputSession(host.view, ConfigWrapper(config), tracker)
    // The tracker task is launched only when Settings.enabled is set, and it runs as a child of
    // this scope.
    if (Settings.enabled) {
        launch(block = ScopedTask(holder, tracker, null, 13))
    }
    // The optional callback sees the session before it is stored in the holder and before start is
    // called.
    onSession?.invoke(session)
    holder.session = session
    try {
        host.start(session)
    } finally {
        holder.session = null
    }
}

/**
 * Claims the host for the calling job, registers a snapshot apply observer, and adds the host's
 * info to the running set. It then invalidates pending compositions and runs the compose task,
 * undoing the registrations in finally.
 */
suspend fun CoroutineScope.runRecomposer(host: RecompositionHost, block: RecomposeBlock, clock: FrameClock) {
    val callingJob = this.coroutineContext.job
    synchronized(host.lock) {
        // The checks run in a fixed order: a stored close cause is rethrown first, then a
        // shut-down state is rejected, then a second runner.
        val cause = host.closeCause
        if (cause != null) {
            throw cause
        }
        if (host.state.value <= Recomposer.State.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        if (host.runnerJob != null) {
            throw IllegalStateException("Recomposer already running")
        }
        // The calling job is stored so the finally block can tell whether it still owns the host.
        host.runnerJob = callingJob
        host.updateState()
    }
    val observer = ObserverCallback(6, host)
    // The global snapshot is advanced before the observer is added to the shared observer list
    // under the global lock.
    GlobalSnapshots.advance(SnapshotActions.empty)
    synchronized(GlobalSnapshots.lock) {
        GlobalSnapshots.applyObservers = GlobalSnapshots.applyObservers + observer
    }
    val unregister = IndexedCallback(24, observer)
    val info = host.info
    // Append this host's info to the shared ordered set of running hosts.
    while (true) {
        val current = RecompositionHost.running.value
        var updated = current as LinkedSet
        val end = EndMarker.value
        val links = updated.links
        // If info is already present, updated stays identical to current, and the identity check
        // below exits without writing.
        if (!links.containsKey(info)) {
            updated = if (updated.isEmpty()) {
                LinkedSet(info, info, links.put(info, Link(end, end)))
            } else {
                val last = updated.last
                val lastLink = links[last]!! as Link
                LinkedSet(updated.first, info, links.put(last, Link(lastLink.previous, info)).put(info, Link(last, end)))
            }
        }
        if (current === updated || RecompositionHost.running.compareAndSet(current, updated)) {
            break
        }
    }
    try {
        // Compositions are taken out under the host lock but invalidated outside it.
        val compositions = synchronized(host.lock) {
            host.takeCompositions()
        }
        for (i in 0 until compositions.size) {
            compositions[i].invalidate()
        }
        // Suspends until the compose task and all its children finish; only then does cleanup run.
        coroutineScope(ComposeTask(block, clock, null, 15))
    } finally {
        unregister.run()
        synchronized(host.lock) {
            // The identity comparison leaves a runnerJob belonging to some other job in place.
            if (host.runnerJob === callingJob) {
                host.runnerJob = null
            }
            host.updateState()
        }
        RunningInfo.unregister(host.info)
    }
}

/**
 * Writes the flow's elements to this receiver through the converter, using the given serializer
 * and charset. The casts require flow to be a Flow and serializer to match its elements.
 */
suspend fun D_2.collectFlowIntoChannel(
    converter: FlowSerializer,
    flow: Any?,
    serializer: KSerializer<*>,
    charset: Charset
) {
    FlowSerializer.writeFlow(converter, flow as Flow<*>, serializer as KSerializer<Any?>, charset, this)
}

/**
 * Starts the loader's step chain at index 0, with the request as both original and current
 * request. The final flag is true only when an events listener is supplied.
 */
suspend fun executeLoad(
    request: LoadRequest,
    loader: Loader,
    size: TargetSize,
    options: LoadOptions,
    events: LoadEvents?
): Any? {
    return StepChain(request, loader.components.steps, 0, request, size, options, events != null).proceed()
}

/**
 * Waits for the map object and then for its loaded callback, applies style and settings, and hands
 * the map to onReady.
 */
suspend fun CoroutineScope.prepareMap(
    fragment: SupportMapFragment,
    screen: MapScreen,
    onReady: (MapHandle) -> Unit
) {
    // This first wait is cancellable. The loaded wait below uses suspendCoroutine, so it is not
    // interrupted by cancellation while suspended.
    val map = suspendCancellableCoroutine<MapHandle> { continuation ->
        fragment.i(MapReadyCallback(continuation, 2))
    }
    suspendCoroutine<Unit> { continuation ->
        map.setLoadedCallback(MapLoadedCallback(continuation, 2))
    }
    val interactive = screen.interactive
    map.applyStyle(com.google.android.gms.maps.model.k_2.f(screen.fragment.requireContext(), 2131952114))
    val settings = map.settings()
    // All gestures follow screen.interactive. Compass, toolbar and zoom controls are turned off
    // unconditionally.
    settings.setAllGesturesEnabled(interactive)
    settings.disableCompass()
    settings.disableToolbar()
    settings.disableZoomControls()
    map.setPadding(0, 0)
    map.setClickListener(IndexedCallback(18, screen))
    screen.map = map
    // If the scope was cancelled during setup, onReady is skipped, although screen.map has already
    // been assigned.
    ensureActive()
    onReady(map)
}

/**
 * Only when visible holds true are both handle animations launched concurrently in this scope.
 * After a fixed 350 ms, the manager is called whether or not the animations have finished.
 */
suspend fun CoroutineScope.animateSelectionHandles(
    manager: T_2,
    visible: MutableValue<Any?>,
    startHandle: AnimatedValue,
    endHandle: AnimatedValue
) {
    // The value must be a Boolean; any other type makes the cast throw.
    if (visible.value as Boolean) {
        launch(block = androidx.compose.material3.t_2(startHandle, null, 3))
        launch(block = androidx.compose.material3.t_2(endHandle, null, 4))
        delay(350L)
        manager.e()
    }
}

/**
 * Answers each incoming ping with a frame built from that ping's payload, until incoming closes.
 */
suspend fun respondToPings(
    incoming: ReceiveChannel<io.ktor.websocket.m_2>,
    outgoing: SendChannel<io.ktor.websocket.p_2>
) {
    try {
        // consumeEach cancels incoming when the loop exits, including when it exits through the
        // caught exception.
        incoming.consumeEach { ping ->
            io.ktor.websocket.i_2.a.i("Received ping message, sending pong message")
            outgoing.send(io.ktor.websocket.n_2(ping.b, io.ktor.websocket.r_2.a))
        }
    } catch (_: ClosedSendChannelException) {
    }
}

/**
 * Upserts the publisher and the show, saves the show's related data in both cases, and then runs
 * the completion task on the main dispatcher.
 */
suspend fun PublisherSync.syncPublisherAndShow(
    info: AccessInfo,
    newShow: Show,
    listing: Listing,
    onComplete: (Any?) -> Unit
) {
    // info must be an AccessNewShowInfo, otherwise the cast throws.
    val newPublisher = (info as AccessNewShowInfo).publisher
    val publisherDao = publisherRepository.publisherDao
    val query = Queries.acquire(1, "SELECT * FROM publisher where id = ?")
    query.bindLong(1, newPublisher.id)
    val database = publisherDao.database
    // Rejects running this blocking read where the database forbids suspending access.
    database.assertNotSuspending()
    val cursor = CursorQueries.run(database, query, false)
    val storedPublisher = try {
        // Column indexes are resolved before the cursor moves. A missing column throws, and the
        // finally block still closes the cursor and releases the query.
        val idIndex = Columns.indexOrThrow(cursor, "id")
        val uuidIndex = Columns.indexOrThrow(cursor, "uuid")
        val nameIndex = Columns.indexOrThrow(cursor, "name")
        val privacyUrlIndex = Columns.indexOrThrow(cursor, "privacyUrl")
        // Only the first row is read. No row yields null, which leads to an insert below.
        if (cursor.moveToFirst()) {
            Publisher(
                cursor.getLong(idIndex),
                if (cursor.isNull(uuidIndex)) null else cursor.getString(uuidIndex),
                if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex),
                if (cursor.isNull(privacyUrlIndex)) null else cursor.getString(privacyUrlIndex)
            )
        } else {
            null
        }
    } finally {
        cursor.close()
        query.release()
    }
    if (storedPublisher != null) {
        // A write happens only when the stored row differs, so an unchanged publisher causes no
        // update.
        if (storedPublisher != newPublisher) {
            publisherDao.update(newPublisher)
        }
    } else {
        publisherDao.insert(newPublisher)
    }
    val showRepository = showRepository
    val relatedStore = showRepository.relatedStore
    val showDao = showRepository.showDao
    val storedShow = showDao.findById(newShow.id)
    if (storedShow != null) {
        if (storedShow != newShow) {
            showDao.update(newShow)
        }
        // Related data is saved whether or not the show row itself changed.
        relatedStore.save(newShow.related)
    } else {
        showDao.insert(newShow)
        relatedStore.save(newShow.related)
    }
    // The database work above runs on the caller's context; only the completion task moves to
    // Main.
    withContext(Dispatchers.Main, MainThreadTask(this, listing, newShow, onComplete, null, 3))
}

/**
 * Reads the current account on the caller's context, then runs the access task on the main
 * dispatcher with both callbacks.
 */
suspend fun PublisherSync.startAccessTask(
    primary: String,
    secondary: String,
    onResult: (Any?) -> Unit,
    onError: (Any?) -> Unit
) {
    val account = accountSource.current()
    withContext(Dispatchers.Main, AccessTask(account, this, primary, secondary, onResult, onError, null))
}

/**
 * The handler is installed on dragState before run starts, so the gesture task and callback can
 * use it.
 */
suspend fun DragScope.runDrag(dragState: DragState, node: DragNode, settings: DragSettings, job: Job) {
    dragState.handler = DragNode.createHandler(node, settings)
    dragState.run(GestureTask(node, job, this, 29), GestureCallback(node, dragState, settings, 12))
}

/**
 * Delegates entirely to PointerInputs.awaitEach, passing this scope, both callbacks and the state
 * to PointerTask.
 */
suspend fun CoroutineScope.handlePointerInput(
    pointerInput: v_2,
    onDown: suspend (Any?, Any?) -> Unit,
    onEvent: (Any?) -> Unit,
    state: PointerState
) {
    PointerInputs.awaitEach(pointerInput, PointerTask(this, onDown, onEvent, state, null))
}

/**
 * Re-runs query in a producer on the database's query dispatcher whenever observed tables change,
 * and emits each result to collector.
 */
suspend fun CoroutineScope.streamQueryResults(
    database: Database,
    collector: FlowCollector<Any?>,
    tables: Array<String>,
    query: Callable<*>
) {
    // Conflated, so several table changes arriving before the producer reads coalesce. For
    // example, three invalidations lead to a single re-query.
    val invalidations = Channel<Unit>(Channel.CONFLATED)
    val observer = TableObserver(tables, invalidations, 0)
    // Run the query once before any table change arrives.
    invalidations.trySend(Unit)
    if (this.coroutineContext[TransactionElement.Key] != null) {
        throw ClassCastException()
    }
    // The producer runs on the database's query dispatcher, not the caller's.
    val queryContext = Queries.dispatcherFor(database)
    // Rendezvous channel: the producer suspends on each result until emitAll takes it.
    val results = Channel<Any?>()
    launch(queryContext, block = QueryProducer(database, observer, invalidations, query, results, null, 6, false))
    collector.emitAll(results)
}

/**
 * Forwards each frame from the actor's channel to a new socket until a close frame arrives or the
 * channel ends, then closes the socket with the chosen reason.
 */
suspend fun ActorScope<io.ktor.websocket.p_2>.runWebSocketSession(bridge: SocketBridge, request: SocketRequest) {
    val client = bridge.client
    val listener = bridge.listenerReady.await()
    val socket = (client as SocketClient).newSocket(request, listener)
    // Stays normal unless a close frame brings a known code other than CLOSED_ABNORMALLY. For
    // example, an unmapped code keeps the normal reason.
    var closeReason = CloseReasons.normal
    try {
        for (frame in channel) {
            when (frame) {
                is io.ktor.websocket.j_2 -> socket.send(2, ByteStrings.of(frame.b.size, frame.b))
                is io.ktor.websocket.o_2 -> socket.send(1, ByteStrings.encodeUtf8(String(frame.b, Charsets.UTF_8)))
                is io.ktor.websocket.k_2 -> {
                    // A close frame here is required to contain a reason; a missing one throws.
                    val reason = FrameReader.readReason(frame)!!
                    val code = CloseReason.Codes.byCodeMap[reason.a]
                    if (code != null && code != CloseReason.Codes.CLOSED_ABNORMALLY) {
                        closeReason = reason
                    }
                    // Stops reading at the first close frame; any later frames are left in the
                    // channel.
                    break
                }
                else -> throw UnsupportedFrameTypeException(frame)
            }
        }
    } finally {
        // If closing throws, the underlying call is cancelled and the error is rethrown.
        try {
            socket.close(closeReason.a, closeReason.b)
        } catch (cause: Throwable) {
            socket.call!!.cancel()
            throw cause
        }
    }
}
