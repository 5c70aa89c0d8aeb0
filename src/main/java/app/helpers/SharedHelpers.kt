package app.helpers

import android.Manifest
import config.CoreConfig
import errors.ErrorEvents
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.util5.open
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CancellationException
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import remote.Resource
import retrofit2.HttpException
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Helpers the screens, view models and repositories share. */
object SharedHelpers {

    private val errorAdapter by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(NetworkError::class.java)
    }

    /**
     * Runs an API request and wraps its outcome: SUCCESS with the data, or ERROR with a
     * NetworkError. An HTTP error keeps the error body the API sent (with the HTTP status); a
     * timeout has status -2, no connection 0, an unreadable response -3, anything else -1.
     * Cancellation is not caught, so cancelling the caller still cancels the request.
     */
    suspend fun <T> safeApiCall(block: suspend () -> T): Resource<T> {
        return try {
            Resource(Status.SUCCESS, block(), null)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e)
            val error = when (e) {
                is HttpException -> {
                    val body = e.response()?.errorBody()?.string()
                    val parsed = body?.let { runCatching { errorAdapter.fromJson(it) }.getOrNull() }
                    parsed?.copy(statusCode = e.code()) ?: NetworkError(statusCode = e.code())
                }
                is SocketTimeoutException -> NetworkError(statusCode = -2)
                is UnknownHostException -> NetworkError(statusCode = 0)
                is JsonDataException -> NetworkError(statusCode = -3)
                else -> NetworkError(statusCode = -1)
            }
            // A request that fails for want of a network is reported to the app, which tells the user.
            if (error.statusCode in CoreConfig.networkErrorCodes) ErrorEvents.emit(error)
            Resource(Status.ERROR, null, error)
        }
    }

    suspend fun <T> safeCall(block: suspend () -> T): Resource<T> = safeApiCall(block)

    /** The data of a successful request, null when it failed. */
    fun <T> unwrapResource(resource: Resource<T>?): T? =
        if (resource?.status == Status.SUCCESS) resource.data else null

    @JvmName("unwrapResourceOf")
    fun <T> Resource<T>?.unwrapResource(): T? = unwrapResource(this)

    fun <T> handleResult(resource: Resource<T>?): T? = unwrapResource(resource)

    /** Opens [url] in a browser; an invalid address or a missing browser shows a toast instead. */
    fun openUrl(fragment: Fragment, url: String?) = open(fragment, url.orEmpty())

    fun showMessage(fragment: Fragment, url: String?) = open(fragment, url.orEmpty())

    fun openLink(fragment: Fragment, url: String?) = open(fragment, url.orEmpty())

    @JvmStatic
    fun hasCameraPermission(fragment: Fragment): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * The first moment of the current event still to come: the event's start, or now once it has
     * started. Null without an event, without a start date, or when the event is over.
     */
    fun getUpcomingEventDate(): java.time.ZonedDateTime? {
        val event = event.state.EventState.eventFlow.value ?: return null
        val start = event.date ?: return null
        val now = java.time.ZonedDateTime.now(start.zone)
        val end = (event.dateTo ?: start).toLocalDate().plusDays(1).atStartOfDay(start.zone)
        if (!now.isBefore(end)) return null
        return if (now.isAfter(start)) now else start
    }

    /**
     * The end of the current event, but at most [maxDays] days from now (forecasts reach only so
     * far). Null without an event, without a start date, or when the event is over.
     */
    fun getEventEndDate(maxDays: Int): java.time.ZonedDateTime? {
        val event = event.state.EventState.eventFlow.value ?: return null
        val start = event.date ?: return null
        val end = event.dateTo ?: start
        val now = java.time.ZonedDateTime.now(start.zone)
        if (!now.isBefore(end.toLocalDate().plusDays(1).atStartOfDay(start.zone))) return null
        val limit = now.plusDays(maxDays.toLong())
        return if (end.isAfter(limit)) limit else end
    }

    /** The scope of the fragment's view: its work stops when the view is destroyed. */
    fun scopeOf(fragment: Fragment): LifecycleCoroutineScope = fragment.viewLifecycleOwner.lifecycleScope

    /**
     * The event the screens of [fragment] share: the selected event, read when first used. It is
     * read from the event state, which holds the event while any of its screens shows.
     */
    fun sharedLazy(fragment: Fragment): Lazy<nu.veldezo.event_core.data.model.Event> = lazy {
        event.state.EventState.eventFlow.value ?: error("No event is selected for ${fragment::class.java.simpleName}")
    }
}

// The same request helpers as top-level functions, in the forms the callers use.

suspend fun <T> safeApiCall(block: suspend () -> T): Resource<T> = SharedHelpers.safeApiCall(block)

fun <T> Resource<T>?.unwrapResource(): T? = SharedHelpers.unwrapResource(this)

@JvmName("unwrapResourceOf")
fun <T> unwrapResource(resource: Resource<T>?): T? = SharedHelpers.unwrapResource(resource)

fun <T> Resource<T>?.unwrap(): T? = SharedHelpers.unwrapResource(this)

fun <T> Resource<T>?.dataOrNull(): T? = SharedHelpers.unwrapResource(this)

@JvmName("dataOrNullOf")
fun <T> dataOrNull(resource: Resource<T>?): T? = SharedHelpers.unwrapResource(resource)
