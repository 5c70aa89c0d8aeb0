/*
 * Gathers many unrelated one-argument actions behind one function, with the action chosen by the
 * kind given at construction. Kinds 0 to 6 each build a profile setup page fragment carrying its
 * last-page flag. Kinds 7 to 16 act on the receiver, cast to the type that kind needs, and every
 * other kind builds an HTTP client from the receiver's engine. The receiver and value are cast per
 * kind, so a mismatched pair throws ClassCastException on the first call rather than at
 * construction. The result is whatever the branch yields: a fragment, Unit, a Boolean, a client or
 * the receiver call's own result.
 */
package app.profile.setup

import android.view.FocusFinder
import androidx.lifecycle.e0_2
import app.compose.ComposeHostView
import app.compose.RequestJob
import app.compose.RequestNode
import app.coroutines.CoroutineBlock
import coroutines.CoroutineLauncher
import app.dialog.AlertDialogBuilder
import app.dialog.DialogActionListener
import app.events.MireRiaViewModel
import app.focus.FocusDirection
import app.focus.FocusInterop
import app.graphics.RectConverter
import app.http.Durations
import io.ktor.client.HttpClient
import app.http.HttpEngine
import app.http.RequestDispatcher
import app.http.TimeoutSettings
import app.race.RaceUpdateJob
import app.race.RaceViewModel
import app.settings.SettingsToggle
import app.types.TypeMarker
import app.weather.WeatherViewModel
import com.google.android.gms.internal.measurement.F1_2
import io.ktor.utils.io.m_2
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.types.checker.e_2
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment
import nu.veldezo.event_core.feature.followers.FollowersFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastSport

class ProfileSetupFragmentFactory(
    private val kind: Int,
    private val receiver: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kinds 0 to 6 differ only in the page class: 0 notifications, 1 role, 2 start number,
            // 3 live tracking, 4 GPS, 5 privacy and 6 image. A non-Boolean value throws
            // ClassCastException.
            0 -> {
                val isLastPage = value as Boolean
                ProfileSetupNotificationsFragment()
                    .apply {
                        // The flag is stored under extra_is_last_page, the key
                        // ProfileSetupViewModel reads from its SavedStateHandle, where an absent
                        // flag counts as false.
                        arguments =
                            F1_2.i(
                                *arrayOf<Pair<String, Any?>>(
                                    Pair(
                                        "extra_is_last_page",
                                        isLastPage,
                                    )
                                )
                            )
                    }
            }
            1 -> {
                val isLastPage = value as Boolean
                ProfileSetupRoleFragment()
                    .apply {
                        arguments =
                            F1_2.i(
                                *arrayOf<Pair<String, Any?>>(
                                    Pair(
                                        "extra_is_last_page",
                                        isLastPage,
                                    )
                                )
                            )
                    }
            }
            2 -> {
                val isLastPage = value as Boolean
                ProfileSetupStartNumberFragment()
                    .apply {
                        arguments =
                            F1_2.i(
                                *arrayOf<Pair<String, Any?>>(
                                    Pair(
                                        "extra_is_last_page",
                                        isLastPage,
                                    )
                                )
                            )
                    }
            }
            3 -> {
                val isLastPage = value as Boolean
                ProfileSetupLiveTrackingFragment()
                    .apply {
                        arguments =
                            F1_2.i(
                                *arrayOf<Pair<String, Any?>>(
                                    Pair(
                                        "extra_is_last_page",
                                        isLastPage,
                                    )
                                )
                            )
                    }
            }
            4 -> {
                val isLastPage = value as Boolean
                ProfileSetupGpsFragment()
                    .apply {
                        arguments =
                            F1_2.i(
                                *arrayOf<Pair<String, Any?>>(
                                    Pair(
                                        "extra_is_last_page",
                                        isLastPage,
                                    )
                                )
                            )
                    }
            }
            5 -> {
                val isLastPage = value as Boolean
                ProfileSetupPrivacyFragment()
                    .apply {
                        arguments =
                            F1_2.i(
                                *arrayOf<Pair<String, Any?>>(
                                    Pair(
                                        "extra_is_last_page",
                                        isLastPage,
                                    )
                                )
                            )
                    }
            }
            6 -> {
                val isLastPage = value as Boolean
                ProfileSetupImageFragment()
                    .apply {
                        arguments =
                            F1_2.i(
                                *arrayOf<Pair<String, Any?>>(
                                    Pair(
                                        "extra_is_last_page",
                                        isLastPage,
                                    )
                                )
                            )
                    }
            }
            // Kinds 7 and 8 just pass the value to the receiver's call and return its result
            // unchanged.
            7 -> (receiver as m_2).h(value as Continuation<Any?>)
            8 -> (receiver as e_2).a(value as TypeMarker)
            9 -> {
                val event = value as Event
                val obj = receiver as MireRiaFragment
                // Reading the lazy creates the view model on first use. The event is then opened
                // with the fragment's context, which requireContext demands be attached.
                val currentState = obj.viewModelLazy.value as MireRiaViewModel
                val context = obj.requireContext()
                currentState.openEvent(context, event)
                Unit
            }
            // With isActive true, only onActivated runs and the pending requests stay queued.
            // Otherwise, when coordinates are set, each pending request gets its own RequestJob
            // launched on the node's scope, so three pending requests give three launches. The
            // list is emptied either way, which means that without coordinates the queued requests
            // are dropped unlaunched; onDeactivated runs last.
            10 -> {
                val isActive = value as Boolean
                val obj = receiver as RequestNode
                val currentUpdates = obj.pendingRequests
                if (isActive) obj.onActivated()
                else {
                    if (obj.coordinates != null) {
                        currentUpdates.forEach { request ->
                            CoroutineLauncher.launch(
                                obj.coroutineScope,
                                null,
                                null,
                                RequestJob(obj, request, null, 0),
                                3,
                            )
                        }
                    }
                    // Clearing comes after the loop so every pending request is handed to a job
                    // before the list is emptied.
                    currentUpdates.clear()
                    obj.onDeactivated()
                }
                Unit
            }
            11 -> {
                val forecastSport = value as WeatherForecastSport
                val obj = receiver as WeatherViewModel
                // The block is launched and the call returns Unit at once, without waiting for the
                // block to run.
                CoroutineLauncher.launch(
                    e0_2.l(obj),
                    null,
                    null,
                    CoroutineBlock(obj, forecastSport, null, 27),
                    3,
                )
                Unit
            }
            12 -> {
                val bounds = value as Boolean
                val obj = receiver as SettingsToggle
                // The toggle's checked state takes the new value as given, and nothing here
                // compares it with the old one.
                obj.checked.update(bounds)
                Unit
            }
            13 -> {
                val follower = value as Follower
                val obj = receiver as FollowersFragment
                val context = obj.requireContext()
                AlertDialogBuilder(context, 0).apply {
                    var name = follower.displayName()
                    // A follower with an empty display name is shown by the unknown-name string.
                    // For example, "" becomes R.string.unknown's text inside the removal message.
                    if (name.length == 0) name = obj.getString(R.string.unknown)
                    setMessage(obj.getString(R.string.dialog_followers_remove_message, name))
                    setTitle(R.string.dialog_followers_remove_title)
                    // Only the positive button carries an action, a DialogActionListener holding
                    // the fragment and the follower. The cancel button gets no listener.
                    setPositiveButton(R.string.remove, DialogActionListener(1, obj, follower))
                    setNegativeButton(R.string.cancel)
                }
                    .show()
                Unit
            }
            14 -> {
                // Any Number is accepted and widened to Long, so an Int of 500 becomes 500L.
                val milliseconds = (value as Number).toLong()
                val obj = receiver as RaceViewModel
                // Without a selected race nothing is launched, and the call still returns Unit.
                val race = obj.selectedRace.value as Race?
                if (race != null)
                    CoroutineLauncher.launch(
                        e0_2.l(obj),
                        null,
                        null,
                        RaceUpdateJob(obj, race, milliseconds, null, 3),
                        3,
                    )
                Unit
            }
            15 -> {
                value as () -> Unit
                val onBackPressedCallbacks = (receiver as ComposeHostView).changeListeners
                // indexOf compares with equals, so a listener already in the list is not added a
                // second time.
                if (onBackPressedCallbacks.indexOf(value) < 0) onBackPressedCallbacks.add(value)
                Unit
            }
            16 -> {
                val focusDirection = (value as FocusDirection).value
                val obj = receiver as ComposeHostView
                // Direction values 7 and 8 are answered false at once, with no focus search.
                if (focusDirection == 7 || focusDirection == 8) false
                else {
                    // A direction with no Android counterpart throws IllegalStateException with
                    // the message "Invalid focus direction".
                    val androidFocusDirection =
                        (FocusInterop.toAndroidFocusDirection(focusDirection)
                            ?: error("Invalid focus direction")).toInt()
                    val toRect = obj.focusedBounds()?.let { RectConverter.toAndroidRect(it) }
                    val focusFinder = FocusFinder.getInstance()
                    // When the host reports focused bounds, the search starts from that rectangle.
                    // Otherwise it starts from the view that currently holds focus.
                    val nextFocus =
                        if (toRect == null)
                            focusFinder.findNextFocus(
                                obj,
                                obj.findFocus(),
                                androidFocusDirection,
                            )
                        else
                            focusFinder.findNextFocusFromRect(
                                obj,
                                toRect,
                                androidFocusDirection,
                            )
                    // The result is true only when a next view exists and requestInteropFocus
                    // accepts it. No candidate means false.
                    nextFocus != null &&
                        FocusInterop.requestInteropFocus(nextFocus, androidFocusDirection, toRect)
                }
            }
            else -> {
                // Any other kind builds a new client. The prototype client's builder is copied,
                // given its own dispatcher and configured by the engine's config. The nullable
                // timeout settings then override whichever of the call, connect and read timeouts
                // they carry.
                val socketTimeout = value as TimeoutSettings?
                val clientSocketTimeout =
                    (receiver as HttpEngine).config
                val engineConfig =
                    (HttpEngine.clientPrototype.value as HttpClient)
                        .newBuilder()
                engineConfig.dispatcher = RequestDispatcher(16)
                // configure runs before the overrides so that a timeout from the settings wins
                // over one set by the engine config. Null settings keep the configured values.
                clientSocketTimeout.configure(engineConfig)
                if (socketTimeout != null) {
                    val requestTimeout = socketTimeout.requestTimeoutMillis
                    if (requestTimeout != null) {
                        var requestMillis = (requestTimeout as Number).toLong()
                        // Long.MAX_VALUE is passed on as 0 instead of as itself. Any other value
                        // goes through as milliseconds, so 15000 stays 15000 ms.
                        if (requestMillis == Long.MAX_VALUE) requestMillis = 0L
                        engineConfig.callTimeout = Durations.checkDuration(requestMillis, TimeUnit.MILLISECONDS)
                    }
                    val connectTimeout = socketTimeout.connectTimeoutMillis
                    // A null connectTimeoutMillis leaves the connect timeout untouched.
                    if (connectTimeout != null) {
                        var connectMillis = (connectTimeout as Number).toLong()
                        // Same mapping as the call timeout: Long.MAX_VALUE becomes 0, and other
                        // values are used as milliseconds.
                        if (connectMillis == Long.MAX_VALUE) connectMillis = 0L
                        engineConfig.connectTimeout = Durations.checkDuration(connectMillis, TimeUnit.MILLISECONDS)
                    }
                    val readTimeout = socketTimeout.socketTimeoutMillis
                    // The read timeout comes from socketTimeoutMillis; null leaves it untouched.
                    if (readTimeout != null) {
                        var readMillis = (readTimeout as Number).toLong()
                        // The read timeout uses the same mapping of Long.MAX_VALUE to 0.
                        if (readMillis == Long.MAX_VALUE) readMillis = 0L
                        engineConfig.readTimeout = Durations.checkDuration(readMillis, TimeUnit.MILLISECONDS)
                    }
                }
                HttpClient(engineConfig)
            }
        }
}
