/*
 * Implements one two-argument suspend function whose behaviour is fixed by an integer chosen at
 * construction, and serves both as flow transforms for several view models and as Ktor client
 * interceptors. Each case casts its two arguments and the one captured object to the types it
 * needs, then emits into a FlowCollector, calls proceedWith on a pipeline context, or returns an
 * HttpClientCall from a Send sender. Flow cases build Room queries or unpack combined value arrays
 * before emitting. HTTP cases save response bodies, run validators, follow redirects, link request
 * jobs to the client job, or transform response bodies, using the private helpers that follow the
 * class.
 */
package app.click

import androidx.lifecycle.asFlow
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import callables.MultiCaseCallable
import collectors.MultiCaseCollector
import dao.DaoQueryCallable
import nu.veldezo.event_core.feature.following.FollowingViewModel
import handlers.MultiCaseHandler
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.content.NullBody
import io.ktor.http.authority
import io.ktor.http.isSecure
import io.ktor.http.takeFrom
import io.ktor.util.logging.error
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext
import app.map.LocationPing as ParticipantContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SearchWidgetState
import app.replay.ReplayViewModel as PassingsViewModel
import di.ProfileViewModel
import app.tracking.map.TrackingViewModel
import kotlin.coroutines.Continuation

/**
 * Suspend block shared by several flow transforms and HTTP client interceptors;
 * [caseIndex] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(io.ktor.utils.io.InternalAPI::class)
class MultiCaseSuspendLambda : suspend (Any?, Any?) -> Any? {
    /**
     * Set once by a constructor and read only by the when in invoke; an index no case names (15 or
     * above, or negative) falls to the else branch, the response body transform.
     */
    val caseIndex: Int
    /**
     * The one object a case works on: a view model, an HttpClient, a transform, a validator list
     * or a plugin builder; each case casts it, so a wrong type fails with ClassCastException when
     * invoke runs, not at construction.
     */
    var captured: Any? = null

    /**
     * arity and completion are ignored; this form always selects case 11 with nothing captured,
     * which that case never reads.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) {
        this.caseIndex = 11
    }

    /**
     * Selects case 6, which applies the one-argument transform to each value and emits the result.
     */
    constructor(transform: suspend (Any?) -> Any?, completion: Continuation<Any?>?) {
        this.caseIndex = 6
        this.captured = transform
    }

    /**
     * Same effect as the next constructor; only the argument order differs.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    constructor(completion: Continuation<Any?>?, captured: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // A null location or participant yields an empty list instead of markers, so the
                // combined flow still gets a value.
                val context = p1 as ParticipantContext?
                val participant = p2 as Participant?
                if (participant != null && context != null) {
                    (captured as ParticipantDetailViewModel).loadParticipantItem(participant, context)
                } else {
                    emptyList<Participant>()
                }
            }
            1 -> {
                val collector = p1 as FlowCollector<Any?>
                val profile = p2 as Profile?
                // Its one caller is the compare screen's view model, with the participant repository.
                val repository = (captured as app.compare.CompareViewModel).participantsRepository
                // A profile without a participant, or no profile at all, queries id -1.
                val participantId = profile?.participant?.id ?: -1L
                // emitAll suspends until the LiveData-backed flow ends, so this collector stays
                // attached to the one participant's updates.
                collector.emitAll(repository.getParticipantById(participantId).asFlow())
                Unit
            }
            2 -> {
                val collector = p1 as FlowCollector<Any?>
                val search = p2 as String?
                val viewModel = captured as FollowingViewModel
                val repository = viewModel.participantRepository
                val raceId = viewModel.raceId
                val dao = repository.participantDao
                // Three bind slots: race id, then the search text twice, once for LIKE and once
                // for the IS NULL test.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM participant WHERE race_id = ? AND  is_following AND (first_name || ' ' || last_name LIKE '%' || ? || '%' OR ? IS NULL) ORDER BY start_number",
                    3
                )
                query.bindLong(1, raceId)
                // With a null search both slots are null, so "? IS NULL" is true and every
                // followed participant of the race matches; with "Ann" the full name "Anna Berg"
                // matches '%Ann%'.
                if (search == null) {
                    query.bindNull(2)
                } else {
                    query.bindString(2, search)
                }
                if (search == null) {
                    query.bindNull(3)
                } else {
                    query.bindString(3, search)
                }
                // The flow watches the participant table, so following or unfollowing re-runs the
                // query and emits again.
                val flow = androidx.room.CoroutinesRoom.createFlow(dao.database, false, arrayOf("participant"), DaoQueryCallable(dao, query, 3))
                // The query results pass through a mapping collector before reaching the downstream collector.
                flow.collect(MultiCaseCollector(collector, 7))
                Unit
            }
            3 -> {
                val collector = p1 as FlowCollector<Any?>
                val participantIds = p2 as Set<Number>
                val repository = (captured as PassingsViewModel).passingRepository
                val dao = repository.passingDao
                val builder = StringBuilder()
                builder.append("SELECT * FROM participant_passings WHERE participantId in (")
                val size = participantIds.size
                // Appends one placeholder per id, so ids {4, 9} give "in (?,?)" with 4 bound at
                // index 1 and 9 at index 2.
                appendPlaceholders(builder, size)
                val sql = builder.append(")").toString()
                val query = RoomSQLiteQuery.acquire(sql, size)
                var index = 1
                for (id in participantIds) {
                    query.bindLong(index, id.toLong())
                    index++
                }
                // The LiveData re-queries when participant_passings changes; asFlow converts it so
                // emitAll can forward each list.
                collector.emitAll(
                    dao.database.invalidationTracker.createLiveData(
                        arrayOf("participant_passings"),
                        false,
                        MultiCaseCallable(26, dao, query)
                    ).asFlow()
                )
                Unit
            }
            4 -> {
                val collector = p1 as FlowCollector<Any?>
                // The array comes from combining nine flows; the order here must match the order
                // of those flows, and slots 4 and 8 are cast to non-null Boolean, so a null there
                // throws.
                val values = p2 as Array<Any?>
                val transform = captured as suspend (
                    Set<*>?,
                    List<*>?,
                    List<*>?,
                    List<*>?,
                    Boolean,
                    String?,
                    SearchWidgetState?,
                    Long?,
                    Boolean,
                ) -> Any?
                collector.emit(
                    transform(
                        values[0] as Set<*>?,
                        values[1] as List<*>?,
                        values[2] as List<*>?,
                        values[3] as List<*>?,
                        values[4] as Boolean,
                        values[5] as String?,
                        values[6] as SearchWidgetState?,
                        values[7] as Long?,
                        values[8] as Boolean,
                    )
                )
                Unit
            }
            5 -> {
                val collector = p1 as FlowCollector<Any?>
                val participants = p2 as List<Participant>
                // Only participants in the DURING state are tracked; for three participants with
                // one DURING, one id is passed on.
                val ids = participants.filter { it.state == ParticipantState.DURING }.map { it.id }
                collector.emitAll((captured as TrackingViewModel).trackingRepository.observeParticipants(ids))
                Unit
            }
            6 -> {
                val collector = p1 as FlowCollector<Any?>
                // Each upstream value is transformed and the result emitted, one emission per
                // value.
                collector.emit((captured as suspend (Any?) -> Any?)(p2))
                Unit
            }
            7 -> {
                val collector = p1 as FlowCollector<Any?>
                val values = p2 as Array<Any?>
                // Same pattern as case 4 for four combined flows, passed through without per-slot
                // casts.
                val transform = captured as suspend (Any?, Any?, Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1], values[2], values[3]))
                Unit
            }
            8 -> {
                val first = p1 as List<*>
                val second = p2 as List<*>
                // Runs the scope block on the default dispatcher and returns its result; the lists
                // are passed in swapped order, second before first.
                withContext(Dispatchers.Default, MultiCaseScopeLambda(second, first, null, 9))
            }
            9 -> {
                val context = p1 as PipelineContext<Any, Any>
                val call = p2
                if (call !is HttpClientCall) {
                    // A null p2 reaches call!! first and throws NullPointerException, not this
                    // IllegalStateException.
                    throw IllegalStateException("Error: HttpClientCall expected, but found $call(${call!!::class}).")
                }
                // Pushes the call's response through the client's receive pipeline, then continues
                // with the call of the processed response.
                val response = (captured as HttpClient).receivePipeline.execute(Unit, call.response)
                context.proceedWith(response.call)
                Unit
            }
            10 -> {
                val context = p1 as PipelineContext<HttpResponse, Any>
                val transform = captured as suspend (HttpResponse) -> HttpResponse?
                val response = transform(p2 as HttpResponse) ?: return Unit
                context.proceedWith(response)
                Unit
            }
            11 -> {
                val context = p1 as PipelineContext<HttpResponse, Any>
                val response = p2 as HttpResponse
                val call = response.call
                val attributes = call.attributes
                // A request marked with the skip key keeps its streaming body; nothing is saved or
                // marked.
                if (attributes.contains(SKIP_SAVE_BODY)) {
                    if (LOGGER.isTraceEnabled) {
                        LOGGER.trace("Skipping body saving for ${call.request.url}")
                    }
                    return Unit
                }
                val savedResponse = try {
                    if (LOGGER.isTraceEnabled) {
                        LOGGER.trace("Saving body for ${call.request.url}")
                    }
                    // save reads the whole body into memory and returns a new call whose response
                    // can be read more than once.
                    call.save().response
                } finally {
                    // Runs whether save succeeds or throws, so the original channel is released
                    // either way; an error from cancel is logged, not rethrown.
                    runCatching { response.rawContent.cancel() }.exceptionOrNull()?.let { LOGGER.error(it) }
                }
                // Marks the call so later code can tell its body is held in memory.
                attributes.put(RESPONSE_BODY_SAVED, Unit)
                context.proceedWith(savedResponse)
                Unit
            }
            12 -> {
                val sender = p1 as Send.Sender
                val call = sender.proceed(p2 as HttpRequestBuilder)
                // Validators run after the request is sent; the first one that throws ends the
                // Send chain with that exception.
                validateResponse(captured as List<Nothing>, call.response)
                call
            }
            13 -> {
                val sender = p1 as Send.Sender
                val request = p2 as HttpRequestBuilder
                val call = sender.proceed(request)
                // Only GET and HEAD follow redirects; a POST answered with 302 returns that 302
                // call unchanged.
                if (!ALLOWED_FOR_REDIRECT.contains(call.request.method)) {
                    call
                } else {
                    sender.handleCall(request, call, (captured as ClientPluginBuilder<*>).client)
                }
            }
            14 -> {
                val request = p1 as HttpRequestBuilder
                val proceed = p2 as suspend () -> Any?
                val executionContext = Job(request.executionContext)
                val clientJob = (captured as ClientPluginBuilder<*>).client.coroutineContext[Job]!!
                // Ties the request job to the client job in both directions.
                val handle = clientJob.invokeOnCompletion(MultiCaseHandler(3, executionContext))
                // The second handler gets the handle from the client-job registration, linking the
                // two registrations.
                executionContext.invokeOnCompletion(MultiCaseHandler(4, handle))
                try {
                    request.useExecutionContext(executionContext)
                    proceed()
                } catch (cause: Throwable) {
                    // Marks the job failed before rethrowing, so anything waiting on it sees the
                    // cause.
                    executionContext.completeExceptionally(cause)
                    throw cause
                } finally {
                    // Runs after success and after the catch; after completeExceptionally it has
                    // no further effect.
                    executionContext.complete()
                }
                Unit
            }
            else -> {
                val context = p1 as PipelineContext<HttpResponseContainer, HttpClientCall>
                val container = context.subject
                val typeInfo = container.expectedType
                val body = container.response
                // Only streamed bodies are transformed; any other body type leaves the container
                // for the next interceptor.
                if (body !is ByteReadChannel) {
                    return Unit
                }
                val transform = captured as suspend (TransformResponseBodyContext, HttpResponse, ByteReadChannel, TypeInfo) -> Any?
                val result = transform(responseBodyContext(), context.context.response, body, typeInfo)
                    ?: return Unit
                // NullBody passes for any expected type; otherwise an expected String with an Int
                // result throws.
                if (result !is NullBody && !typeInfo.type.isInstance(result)) {
                    throw IllegalStateException(
                        "transformResponseBody returned $result but expected value of type $typeInfo"
                    )
                }
                context.proceedWith(HttpResponseContainer(typeInfo, result))
                Unit
            }
        }
    }
}

// SaveBody's request and response markers and its logger (the plugin keeps them to itself; attribute
// keys are equal by name and type).
private val SKIP_SAVE_BODY = io.ktor.util.AttributeKey<Unit>("SkipSaveBody")
/**
 * Its presence marks a call whose body case 11 has saved.
 */
private val RESPONSE_BODY_SAVED = io.ktor.util.AttributeKey<Unit>("ResponseBodySaved")
private val LOGGER = io.ktor.util.logging.KtorSimpleLogger("io.ktor.client.plugins.SaveBody")

/** The methods whose calls follow a redirect. */
private val ALLOWED_FOR_REDIRECT = setOf(io.ktor.http.HttpMethod.Get, io.ktor.http.HttpMethod.Head)

/** Runs each response validator on [response]; the first that throws fails the call. */
private suspend fun validateResponse(validators: List<suspend (HttpResponse) -> Unit>, response: HttpResponse) {
    // Validators run in list order; an empty list accepts every response.
    for (validator in validators) validator(response)
}

/**
 * 301, 302, 303, 307 and 308 count as redirects; 304 Not Modified and every other status do not.
 */
private fun io.ktor.http.HttpStatusCode.isRedirect(): Boolean = when (value) {
    io.ktor.http.HttpStatusCode.MovedPermanently.value,
    io.ktor.http.HttpStatusCode.Found.value,
    io.ktor.http.HttpStatusCode.TemporaryRedirect.value,
    io.ktor.http.HttpStatusCode.PermanentRedirect.value,
    io.ktor.http.HttpStatusCode.SeeOther.value -> true
    else -> false
}

/**
 * Follows the redirects of [origin]: each Location is requested in turn (the query of the old
 * address dropped, Authorization dropped on another host, no step from https down to http) until a
 * response is no redirect.
 */
@OptIn(io.ktor.utils.io.InternalAPI::class)
private suspend fun Send.Sender.handleCall(context: HttpRequestBuilder, origin: HttpClientCall, client: HttpClient): HttpClientCall {
    var call = origin
    var requestBuilder = context
    // Protocol and authority come from the first request, so each later step is checked against
    // the origin, not the previous hop.
    val originProtocol = origin.request.url.protocol
    val originAuthority = origin.request.url.authority
    while (call.response.status.isRedirect()) {
        // Every redirect is reported on the client monitor before it is followed.
        client.monitor.raise(io.ktor.client.plugins.HttpResponseRedirectEvent, call.response)
        // A redirect without a Location header ends the loop and returns that redirect response as
        // the result.
        val location = call.response.headers[io.ktor.http.HttpHeaders.Location] ?: return call
        val previous = requestBuilder
        requestBuilder = HttpRequestBuilder().apply {
            // Copies method, headers, body and the execution context, so the new request belongs
            // to the same job.
            takeFromWithExecutionContext(previous)
            // Clearing first means a Location of /y after a request to /x?q=1 requests /y without
            // q.
            url.parameters.clear()
            url.takeFrom(location)
            // This return leaves handleCall itself, since apply is inline, and hands back the
            // redirect response instead of downgrading to plain http.
            if (originProtocol.isSecure() && !url.protocol.isSecure()) return call
            if (originAuthority != url.authority) headers.remove(io.ktor.http.HttpHeaders.Authorization)
        }
        // There is no hop limit; the loop ends only on a non-redirect, a missing Location or an
        // insecure target.
        call = proceed(requestBuilder)
    }
    return call
}

/**
 * Ties the request to [job] (which ends with the client): Ktor replaces a request's job only from
 * inside the library, so the request's own job is cancelled when [job] fails or is cancelled.
 */
private fun HttpRequestBuilder.useExecutionContext(job: Job) {
    // Read before the callback is registered, so the callback cancels the job the request held at
    // this point.
    val requestJob = executionContext
    job.invokeOnCompletion { cause ->
        if (cause != null) requestJob.cancel(kotlinx.coroutines.CancellationException("Request job ended", cause))
    }
}

/**
 * The (empty) scope a response body transform runs in. Ktor's constructor is internal to the library
 * (public in its class file), so it is called through Java.
 */
private fun responseBodyContext(): TransformResponseBodyContext =
    TransformResponseBodyContext::class.java.getDeclaredConstructor().newInstance()

// The names the flow cases use for the view models' repositories and DAOs.
private val FollowingViewModel.participantRepository get() = participantsRepository
private val PassingsViewModel.passingRepository get() = livePassingRepository
private val app.repository.LivePassingRepository.passingDao get() = participantPassingsDao
private val TrackingViewModel.trackingRepository get() = gpsPingRepository
/**
 * Delegates to getParticipant, giving case 1 the name it calls.
 */
private fun app.repository.ParticipantRepository.getParticipantById(participantId: Long) = getParticipant(participantId)
/**
 * Passes the ids of participants in progress to observePings.
 */
private fun app.repository.GpsPingRepository.observeParticipants(ids: List<Long>) = observePings(ids)

/** The participant's markers at its last location (the combine of the location and participant flows). */
private suspend fun ParticipantDetailViewModel.loadParticipantItem(participant: Participant, location: ParticipantContext) =
    createParticipantMarkers(participant, location)
