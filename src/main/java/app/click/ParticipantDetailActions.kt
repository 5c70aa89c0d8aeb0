/*
 * Runs one fixed action per kind against the bound receiver, as a zero-argument callback. Each
 * branch casts the receiver to the type it expects, so the receiver must match the chosen kind or
 * the cast throws ClassCastException. Branches navigate back or forward, change flows held by view
 * models, launch coroutines in a view model's scope, or build a dialog. Whatever a branch produces
 * is dropped.
 */
package app.click

import analytics.AnalyticsParams
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.N1
import app.compare.CompareViewModel
import app.chat.coroutine.TaskCoroutine
import timeline.EventDetailViewModel
import client.plugin.AnalyticsEvent
import helpers.getIsPremium
import navigation.navigateSafe
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.DelayCoroutine
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.plus.compare.add_participants.CompareWithFragment
import nu.veldezo.event_core.feature.plus.compare.category.CompareToCategoryFragment
import nu.veldezo.event_core.feature.plus.compare.event.CompareToEventFragment
import nu.veldezo.event_core.feature.plus.compare.myfavourites.CompareToMyFavouritesFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.tracx.CompareToTracxFragment
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import app.plus.purchase.PurchaseViewModel
import app.replay.ActionRaceReplayOverviewToCompareWith
import search.PageCoroutine
import app.search.RankingViewModel
import app.timetable.TimetableViewModel
import app.tracking.map.TrackingMapListener
import app.tracking.map.TrackingViewModel
import tracking.ViewModelCoroutine
import app.ui.compose.MessageDialog

/**
 * Bound function references used as tap and navigation callbacks, selected by [kind].
 */
class ParticipantDetailActions(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        // Any kind not listed, including anything above 28, reaches the last branch, which treats
        // the receiver as TracxPlusSubscribeFragment.
        when (kind) {
            0 -> N1.r(2131362001, (receiver as ParticipantDetailBottomSheetFragment).navController)
            1 -> (receiver as RankingViewModel).isRefreshing.value = true
            2 -> {
                val vm = receiver as RankingViewModel
                // Clearing nextPageToken means kind 3 starts no further page load until a new
                // token is set.
                vm.nextPageToken = null
                vm.loadingState.value = emptySet()
                vm.lastRaceId.value = null
            }
            3 -> {
                val vm = receiver as RankingViewModel
                // isLoading turns true only when a next page token exists. It returns to false
                // when the launched job completes, whether it finishes, fails or is cancelled, so
                // a failed load does not leave it stuck at true.
                vm.isLoading.let { state ->
                    vm.nextPageToken?.let { token ->
                        state.value = true
                        // PageCoroutine gets the token read at this call, so changes to
                        // nextPageToken while the load runs do not alter this request.
                        vm.viewModelScope.launch(block = PageCoroutine(vm, token, null, 0))
                            .invokeOnCompletion { state.value = false }
                    }
                }
            }
            4 -> (receiver as CompareWithFragment).navigateUp()
            5 -> {
                val vm = receiver as RankingViewModel
                // The returned Job is not kept, so this launch cannot be cancelled or awaited from
                // here; it ends with viewModelScope.
                vm.viewModelScope.launch(block = TaskCoroutine(vm, null, 8))
            }
            6 -> (receiver as CompareToCategoryFragment).navController.navigateUp()
            7 -> (receiver as TimelineFragment).openCloseChannel()
            8 -> N1.r(2131362001, (receiver as TimelineFragment).navController)
            9 -> (receiver as TimelineFragment).enableRaceUpdates()
            10 -> (receiver as TimelineFragment).openCloseChannel()
            11 -> N1.r(2131361999, (receiver as TimelineFragment).navController)
            12 -> (receiver as EventDetailViewModel).saveOpenedEvent()
            13 -> (receiver as EventDetailViewModel).saveOpenedEvent()
            14 -> (receiver as CompareToEventFragment).navController.navigateUp()
            15 -> (receiver as CompareToMyFavouritesFragment).navController.navigateUp()
            16 -> {
                val vm = receiver as CompareViewModel
                vm.viewModelScope.launch(block = DelayCoroutine(2, null, 2))
            }
            17 -> {
                // The race id comes from the fragment's participantArgs at tap time and goes into
                // the replay-to-compare action passed to navigateSafe.
                val f = receiver as RaceReplayFragment
                val marker = f.navController
                val raceId = f.participantArgs.value.raceId
                marker.navigateSafe(ActionRaceReplayOverviewToCompareWith(raceId))
            }
            18 -> (receiver as TimetableViewModel).refreshTrigger.value = null
            19 -> (receiver as TimetableViewModel).refreshTrigger.value = null
            20 -> (receiver as TrackingMapFragment).updateCamera()
            21 -> (receiver as TrackingViewModel).selectedHighlight.value = null
            22 -> (receiver as TrackingViewModel).selectedHighlight.value = null
            23 -> (receiver as TrackingMapFragment).updateCamera()
            24 -> (receiver as TrackingMapFragment).updateCamera()
            25 -> {
                val f = receiver as TrackingMapFragment
                // The positive button runs TrackingMapListener kind 5 for this fragment.
                // buildDialog is called after apply, so it sees the icon, texts and both buttons
                // set above.
                MessageDialog(f.requireContext(), 0).apply {
                    setIcon(R.drawable.ic_location_on, null)
                    setMessage(R.string.tracking_permission_denied_title)
                    setFooter(R.string.tracking_permission_denied_footer)
                    setPositiveButton(R.string.btn_settings, TrackingMapListener(f, 5))
                    setNegativeButton(R.string.btn_not_now)
                }.buildDialog()
            }
            26 -> (receiver as CompareToTracxFragment).navController.navigateUp()
            27 -> {
                val vm = receiver as PurchaseViewModel
                vm.viewModelScope.launch(block = ViewModelCoroutine(vm, null, 15))
            }
            28 -> {
                val vm = receiver as PurchaseViewModel
                // The event is tracked before the premium check, so it is recorded for premium and
                // free users alike.
                vm.analytics.tracker.track(
                    AnalyticsEvent(
                        "tracx_plus_info_click_get",
                        AnalyticsParams(),
                    ),
                )
                // Premium users get the purchase options shown directly; others only get
                // isFreeGetClick set in the UI state. update applies the copy atomically and
                // retries if the state changes at the same time.
                if (getIsPremium()) {
                    vm.setPurchaseOptionsVisible(true)
                } else {
                    vm._uiState.update { it.copy(isFreeGetClick = true) }
                }
            }
            else -> {
                val f = receiver as TracxPlusSubscribeFragment
                N1.r(R.id.action_authentication, f.navControllerLazy.value)
            }
        }
        // Callers always get Unit, whichever branch ran.
        return Unit
    }
}
