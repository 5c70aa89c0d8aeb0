/*
 * Reacts to values pushed to the main activity, with kind choosing one branch; any kind outside 0
 * to 15 takes the last branch, the update resume check. The branches cover app update flows,
 * launcher shortcuts and the bottom navigation for the current event, and notification actions.
 * They also cover navigation requests, analytics user properties for the profile, network error
 * display, and lifecycle-bound tasks. invoke casts its argument to the type its branch expects, so
 * a value of the wrong type throws ClassCastException, and several branches ignore the argument.
 * invoke always returns Unit.
 */
package app.main

import android.content.pm.ShortcutManager
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import callbacks.ActivityCallback
import com.bugsnag.android.m_2
import com.bugsnag.android.s1_2
import com.bugsnag.android.t1_2
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.V_2
import com.google.android.gms.internal.measurement.a_2
import config.CoreConfig
import directions.NavigateHome
import app.dependency.NavigateToArticle
import directions.NavigateToParticipant
import app.dependency.ShowLoadingEvent
import event.state.EventState
import java.time.LocalDate
import java.time.Period
import jobs.ActivityTask
import kotlinx.coroutines.launch
import navigation.NavigationUtils
import notification.ChatTarget
import app.list.model.DefaultNotificationAction
import app.list.model.EventIdTarget
import app.list.model.GeneralAction
import app.list.model.LiveTrackingAction
import app.list.model.ParticipantTarget
import notification.ProfileTarget
import notification.RangeTarget
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.analytics.Analytics
import nu.veldezo.shared.data.model.NetworkError
import startup.StartupStateTask
import main.MainActivityTask
import app.veldezo.util.UiHelpers

/**
 * kind never changes, so one instance always runs the same branch.
 */
class MainActivityObserver(
    private val activity: MainActivity,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast requires a non-null AppUpdateInfo.
                val appUpdateInfo = p1 as AppUpdateInfo
                // The update flow starts only when its availability is exactly 3 (an update in progress); any other value does nothing.
                val updateTypeAllowed = appUpdateInfo.updateAvailability() == 3
                // Any availability value other than 3 ends the branch without a call.
                if (updateTypeAllowed) {
                    // Fails when the update manager has not been initialized yet
                    // Uses the same `appUpdateMode` as the resume check in the last branch, so
                    // both start the same update type.
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity.resultLauncher, AppUpdateOptions.defaultOptions(activity.appUpdateMode))
                }
            }

            1 -> {
                // A null event clears every dynamic shortcut below instead of adding any.
                val event = p1 as Event?

                // Update the visibility of the navigation bar
                activity.updateBottomNavigation(event)

                if (event != null) {
                    // The list is read once, before the pushes below. The rankings check therefore
                    // sees the shortcuts as they were when this value arrived.
                    ShortcutManagerCompat.getDynamicShortcuts(activity).let { shortcuts ->
                        activity.pushShortcut(
                            "open_live_tracking",
                            activity.getString(R.string.shortcut_live_tracking),
                            activity.getString(R.string.shortcut_live_tracking),
                            "shortcut_open_live_tracking"
                        )
                        activity.pushShortcut(
                            "open_connect_start_number",
                            activity.getString(R.string.shortcut_connect_start_number),
                            activity.getString(R.string.shortcut_connect_start_number),
                            "shortcut_open_connect_start_number"
                        )

                        // Remove the rankings screen shortcut when rankings are disabled
                        var hasExistingRankingsShortcut = false
                        // There are three cases. With a ranking shortcut present and rankings
                        // disabled, the shortcut is removed and the flag blocks the task below.
                        // With rankings enabled, the flag stays false and MainActivityTask kind 2
                        // goes to applyIfEnabled. With no ranking shortcut, the same happens.
                        if (shortcuts.isNotEmpty() && shortcuts.any { it.id == "open_ranking_screen" }) {
                            if (Feature.RANKINGS.isEnabled.not()) {
                                tl.a.a.c("Removing open ranking screen shortcut")
                                ShortcutManagerCompat.removeDynamicShortcuts(activity, listOf("open_ranking_screen"))
                                hasExistingRankingsShortcut = true
                            }
                        }

                        if (!hasExistingRankingsShortcut) {
                            Feature.RANKINGS.applyIfEnabled(MainActivityTask(activity, 2))
                        }

                        // The selfie and weather shortcuts are pushed after the rankings step,
                        // whatever its outcome.
                        activity.pushShortcut(
                            "open_selfie_screen",
                            activity.getString(R.string.shortcut_selfie),
                            activity.getString(R.string.shortcut_selfie),
                            "shortcut_open_selfie"
                        )

                        activity.pushShortcut(
                            "open_weather_forecast",
                            activity.getString(R.string.shortcut_weather),
                            activity.getString(R.string.shortcut_weather),
                            "shortcut_open_weather_forecast"
                        )
                    }
                } else {
                    // Platform dynamic shortcuts are removed first, then the compat ones, whose
                    // removal notifies every shortcut listener of the reset.
                    activity.getSystemService(ShortcutManager::class.java).removeAllDynamicShortcuts()

                    // Reset the dynamic shortcuts
                    ShortcutManagerCompat.removeAllDynamicShortcuts(activity)
                }
            }

            2 -> {
                // The cast is unchecked for the element type, so a list of other items passes here
                // and fails only where its elements are read.
                val notificationActions = p1 as List<NotificationAction>
                val navViewModel = activity.navViewModel.value

                // Assigning source.value replaces the whole list, and an empty list is passed on
                // as it is.
                navViewModel.source.value = notificationActions
            }

            3 -> {
                // The argument is ignored, so any value triggers the same navigation.
                NavigationUtils.navigateSafely(activity.navController, NavigateHome())
            }

            4 -> {
                NavigationUtils.navigateSafely(activity.navController, ShowLoadingEvent(false))
            }

            5 -> {
                val part = p1 as OnboardingPart
                // Only First and Second lead to a screen. Any other part gives null and no
                // navigation.
                val direction = when (part) {
                    OnboardingPart.First -> ActionOnlyNavDirections(R.id.action_onboarding_part_one)
                    OnboardingPart.Second -> ActionOnlyNavDirections(R.id.action_onboarding_part_two)
                    else -> null
                }
                direction?.let {
                    NavigationUtils.navigateSafely(activity.navController, it)
                }
            }

            6 -> {
                // The argument is ignored, and the event is read from EventState.eventFlow at call
                // time. This refreshes the bottom navigation as kind 1 does, without touching
                // shortcuts.
                val event = EventState.eventFlow.value

                activity.updateBottomNavigation(event)
            }

            7 -> {
                // A null profile writes only event_id and signed_in, and the per-profile
                // properties below are skipped.
                val profile = p1 as Profile?

                val analytics = activity.mainViewModel.analytics

                // event_id is written before signed_in, and only while an event is selected.
                if (EventState.hasEvent()) {
                    val eventId = EventState.getEventId()
                    val analyticsLogger = analytics.analyticsLogger
                    val eventIdValue = eventId.toString()
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = analyticsLogger.firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "event_id", eventIdValue, false))
                    }
                }

                // For example, a present profile gives "true" and a null one gives "false".
                val signedIn = (profile != null).toString()
                val provider = Analytics.Provider.FIREBASE
                if (listOf(provider).contains(provider)) {
                    val measurement = analytics.analyticsLogger.firebaseAnalytics.a_2
                    measurement.a(V_2(measurement, null, "signed_in", signedIn, false))
                }

                val analyticsLogger = analytics.analyticsLogger
                if (profile != null) {
                    val settings = profile.eventSettings
                    val userState = m_2.d().g.get() as t1_2
                    userState.a = s1_2(profile.id.toString(), profile.email, profile.fullName)
                    userState.a()

                    // Counts whole years between the birth date and today, so someone who turns 30
                    // tomorrow is sent as 29. A missing birth date becomes the text "null", not a
                    // null value.
                    val age = (profile.dateOfBirth?.let { Period.between(it, LocalDate.now()).years }).toString()
                    val firebaseAnalytics = analyticsLogger.firebaseAnalytics
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "age", age, false))
                    }

                    // gender and nationality may be null and are passed on as null, unlike age.
                    val gender = profile.gender?.key
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "gender", gender, false))
                    }

                    val nationality = profile.country
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "nationality", nationality, false))
                    }

                    val isPrivate = profile.isPrivate.toString()
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "is_private_account", isPrivate, false))
                    }

                    // This is the role's enum constant name in lower case, or null when the
                    // settings or the role are missing.
                    val role = settings?.role?.name?.lowercase()
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "event_role", role, false))
                    }

                    // The three flags default to "false" when settings are missing, so a missing
                    // settings object reports every subscription as off.
                    val newsletter = (settings?.newsletter ?: false).toString()
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "event_newsletter", newsletter, false))
                    }

                    val generalUpdates = (settings?.generalUpdates ?: false).toString()
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "event_general_updates", generalUpdates, false))
                    }

                    val trackingUpdates = (settings?.trackingUpdates ?: false).toString()
                    if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        val measurement = firebaseAnalytics.a_2
                        measurement.a(V_2(measurement, null, "event_tracking_updates", trackingUpdates, false))
                    }
                }

                // The check runs again after the properties are written, so onEventAvailable runs
                // last and only while an event is selected.
                if (EventState.hasEvent()) {
                    activity.mainViewModel.onEventAvailable(ActivityCallback(activity))
                }
            }

            8 -> {
                val networkError = p1 as NetworkError

                // This path needs both the flag and a listed status code. Any other error,
                // including a listed code with the flag off, takes the text message path.
                if (CoreConfig.flags.noInternetDialog && CoreConfig.networkErrorCodes.contains(networkError.statusCode)) {
                    // One dialog per outage: the other requests that fail while it shows open none over it.
                    if (activity.navController.currentDestination?.id == R.id.circuitBreakerDialogFragment) return Unit
                    N1.r(2131361903, activity.navController)
                } else {
                    // A null message shows nothing.
                    val message = networkError.getMessage(activity)
                    message?.let {
                        // Resolves message from key to string resource, so we can show a formatted/translated message
                        // In case the message is not a string resource, we just show the message as is
                        val formattedMessage = try {
                            // For example, the message "error.timeout" looks up the string
                            // resource error_timeout. If no such resource exists, getIdentifier
                            // returns 0, getString throws, and the raw "error.timeout" is shown.
                            val key = it.replace(".", "_")
                            activity.getString(
                                activity.resources.getIdentifier(
                                    key, "string", activity.packageName
                                )
                            )
                        } catch (e: Exception) {
                            // Any exception here falls back to the raw text, not only a missing
                            // resource.
                            tl.a.a.f("Error resolving message as resource: $it")
                            null
                        }

                        val messagePopup = activity.deferredState.value

                        // Only use the formatted message if it is found in the string resources
                        messagePopup.translate(formattedMessage ?: it)

                        // Show error message to user
                        messagePopup.show()
                    }
                }
            }

            9 -> {
                // The argument is ignored.
                activity.finish()
            }

            10 -> {
                // Subtypes are matched with is checks, while GeneralAction,
                // DefaultNotificationAction and LiveTrackingAction are matched by equality as
                // single instances.
                when (val action = p1 as NotificationAction) {
                    is RangeTarget -> {
                        // A RangeTarget passes its own start and end with 4 as the first value.
                        // LiveTrackingAction below uses 7 with zero bounds, the same direction the
                        // menu listener builds for menu item 2131363583.
                        NavigationUtils.navigateSafely(
                            activity.navController,
                            UiHelpers.createRange(
                                4,
                                action.start,
                                action.end
                            )
                        )
                    }

                    is ChatTarget -> {
                        val viewModel = activity.mainViewModel
                        // A chat target does not navigate here. Its id goes to
                        // MainViewModelIdTask, launched in the view model scope, so the work
                        // continues after this call returns.
                        viewModel.viewModelScope.launch(block = MainViewModelIdTask(viewModel, action.id, null, 0))
                    }

                    is ProfileTarget -> {
                        // Nothing from the target is used, and the direction comes from
                        // UiHelpers.unsetRange().
                        NavigationUtils.navigateSafely(activity.navController, UiHelpers.unsetRange())
                    }

                    is EventIdTarget -> {
                        NavigationUtils.navigateSafely(activity.navController, NavigateToArticle(action.id))
                    }

                    GeneralAction -> {
                        N1.r(2131361909, activity.navController)
                    }

                    DefaultNotificationAction -> {
                        // Do nothing
                    }

                    LiveTrackingAction -> NavigationUtils.navigateSafely(
                        activity.navController,
                        UiHelpers.createRange(
                            7,
                            0L,
                            0L
                        )
                    )

                    is ParticipantTarget -> NavigationUtils.navigateSafely(
                        activity.navController,
                        NavigateToParticipant(
                            action.participantId,
                            action.eventId
                        )
                    )
                }
            }

            11 -> {
                // The cast requires a non-null Participant. One without an eventId is sent with -1
                // as the event id.
                val participant = p1 as Participant
                NavigationUtils.navigateSafely(activity.navController, participant.toDirections())
            }

            12 -> {
                // The task is launched in lifecycleScope, so it is cancelled when the activity is
                // destroyed. A null request is passed on as null.
                val request = p1 as Boolean?

                activity.lifecycleScope.launch(block = ActivityTask(activity, request, null, 16))
            }

            13 -> {
                // The element type is unchecked here too. An empty list, or one where no
                // participant has a profile, does nothing.
                val profiles = p1 as List<Participant>

                if (profiles.any { it.profile != null }) {
                    // Fails when the review delegate has not been initialized yet
                    activity.inAppReviewDelegate
                }
            }

            14 -> {
                // The navigation listener uses the same rule for the feature button, but only
                // under its feature checks. Here it applies with no checks.
                val view = p1 as FrameLayout

                view.visibility =
                    if (activity.isBottomNavVisibleWithOddItems()) View.VISIBLE else View.GONE
            }

            15 -> {
                val startupState = p1 as StartupState
                // StartupStateTask gets STARTED along with the activity and the state, and the
                // launch ends with the activity's lifecycleScope.
                val minActiveState = Lifecycle.State.STARTED
                activity.lifecycleScope.launch(
                    block = StartupStateTask(activity, minActiveState, null, activity, startupState)
                )
            }

            else -> {
                // The mode is read once, so the allowed-type check and the started flow use the
                // same value.
                val appUpdateMode = activity.appUpdateMode
                val appUpdateInfo = p1 as AppUpdateInfo

                // The flow is resumed only when its availability is exactly 2 and the configured update type is
                // offered.
                val hasInProgressUpdate = appUpdateInfo.updateAvailability() == 2

                // Only the update type selected for this app is checked
                val isUpdateAvailable = when (appUpdateMode) {
                    // For example, availability 2, mode 1 and type 1 allowed start the flow with
                    // defaultOptions(1). Any mode other than 0 or 1 gives false, so nothing starts
                    // even when an update is offered.
                    0 -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))
                    1 -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))
                    else -> false
                }

                // Both conditions are needed, and the outcome comes back through
                // activity.resultLauncher.
                if (hasInProgressUpdate && isUpdateAvailable) {
                    // Fails when the update manager has not been initialized yet
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity.resultLauncher, AppUpdateOptions.defaultOptions(appUpdateMode))
                }
            }
        }

        // Every path ends with Unit, including the early return in kind 8.
        return Unit
    }
}

/** The participant's detail sheet. */
private fun Participant.toDirections() = NavigateToParticipant(id, eventId ?: -1L)
