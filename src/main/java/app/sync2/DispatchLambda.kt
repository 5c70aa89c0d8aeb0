/*
 * Runs one of twenty-nine small no-argument bodies, chosen by caseIndex, each of which casts
 * target and argument to the types its case expects. Seventeen cases resolve a ViewModel factory
 * through defaultFactory, pairing a lazily created owner (argument) with a fragment (target) as
 * fallback. The rest act on user records, navigation entries, Compose and Android views,
 * accessibility bounds or lifecycles, and most of them return Unit. Case 27 alone keeps state
 * between calls, storing the last values it read back on its target.
 */
package app.sync2

import Yf.d0_2
import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner as p0_2
import kotlin.jvm.functions.Function1 as Callback
import kotlin.jvm.functions.Function0 as Provider
import kotlin.Lazy
import nu.veldezo.event_core.feature.events_list.EventsListFragment
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.followers.FollowersFragment
import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import nu.veldezo.event_core.feature.route.RouteMapFragment
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment
import user.AppUserRecord
import util.CoroutineUtils
import values.TimeValue
import x1.K0
import x1.M0_2

/**
 * Several small no-argument lambdas merged into one class; [caseIndex] selects the body that [invoke] runs.
 */
class DispatchLambda(
    val caseIndex: Int,
    val target: Any?,
    val argument: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), Provider<Any?> {
    /**
     * Builds case 3, with the navigator as target and the fragment as argument.
     */
    constructor(fragment: androidx.fragment.app.Fragment, entry: j4.m_2, navigator: j4.p_2) : this(3, navigator, fragment)

    override fun invoke(): Any? {
        // Each case casts without checking, so a target or argument of the wrong type throws
        // ClassCastException. Any caseIndex outside 0 to 28, negative ones included, runs the else
        // branch.
        when (caseIndex) {
            0 -> {
                val service = target as AppUserService
                // The cached user, if one exists, is set inactive and passed to updateAppUser with
                // null as the second argument. If no user is cached, nothing is updated.
                service.cachedAppUser?.let {
                    it.active = false
                    service.updateAppUser(it, null)
                }
                // The optional callback runs whether or not a cached user existed, right after
                // updateAppUser is called.
                val onComplete = argument as Provider<Any?>?
                if (onComplete != null) {
                    onComplete.invoke()
                }
                return Unit
            }
            // For this and every other defaultFactory case, argument is the lazy owner and target
            // is the fragment whose own default factory is the fallback.
            1 ->  return defaultFactory(argument as Lazy<*>) { (target as EventsListFragment).defaultViewModelProviderFactory }
            2 ->  return defaultFactory(argument as Lazy<*>) { (target as ProgramBottomSheetFragment).defaultViewModelProviderFactory }
            3 -> {
                val state = target as j4.p_2
                val fragment = argument as androidx.fragment.app.Fragment
                // Reads the current value of state.f.a as an iterable of entries and calls b on
                // each one. The fragment appears only in the log text.
                for (entry in (state.f.a as d0_2<*>).value as Iterable<j4.m_2>) {
                    // Level 2 is Log.VERBOSE, so the message string is built only when verbose
                    // fragment logging is on.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + fragment + " viewmodel being cleared"
                        )
                    }
                    state.b(entry)
                }
                return Unit
            }
            4 ->  return defaultFactory(argument as Lazy<*>) { (target as MireRiaFragment).defaultViewModelProviderFactory }
            5 ->  return defaultFactory(argument as Lazy<*>) { (target as ScanQrFragment).defaultViewModelProviderFactory }
            6 ->  return defaultFactory(argument as Lazy<*>) { (target as RaceFinishDialogFragment).defaultViewModelProviderFactory }
            7 -> {
                val record = target as AppUserRecord
                // True only when both checks hold. For example, an enabled status with a timeValue
                // other than YES gives false to the callback.
                val enabled = CoroutineUtils.isEnabled(record.status) && record.timeValue == TimeValue.YES
                (argument as Callback<Any?, Any?>).invoke(enabled)
                return Unit
            }
            8 ->  return defaultFactory(argument as Lazy<*>) { (target as RaceListBottomSheetFragment).defaultViewModelProviderFactory }
            9 -> {
                (target as Xf.m_2).m(argument)
                return Unit
            }
            10 ->  return defaultFactory(argument as Lazy<*>) { (target as SearchEventsFragment).defaultViewModelProviderFactory }
            11 ->  return defaultFactory(argument as Lazy<*>) { (target as RankingListFragment).defaultViewModelProviderFactory }
            12 ->  return defaultFactory(argument as Lazy<*>) { (target as SearchRankingFragment).defaultViewModelProviderFactory }
            13 -> {
                val node = target as q0.j_2
                val factory = node.r
                val scope = argument as androidx.compose.ui.node.G_2
                // Replaces node.w with the result of node.r.a, given scope.a_2.h(), the scope's
                // layout direction and the scope itself.
                node.w = factory.a(scope.a_2.h(), scope.layoutDirection, scope)
                return Unit
            }
            14 -> {
                (target as kotlin.jvm.internal.z_2<Any?>).a = androidx.compose.ui.node.f_2.i(argument as q0.B_2, androidx.compose.ui.layout.U_2.a)
                return Unit
            }
            15 ->  return defaultFactory(argument as Lazy<*>) { (target as ExploreFragment).defaultViewModelProviderFactory }
            16 ->  return defaultFactory(argument as Lazy<*>) { (target as RankingFilterFragment).defaultViewModelProviderFactory }
            17 ->  return defaultFactory(argument as Lazy<*>) { (target as FollowersFragment).defaultViewModelProviderFactory }
            18 ->  return defaultFactory(argument as Lazy<*>) { (target as FollowingFragment).defaultViewModelProviderFactory }
            19 ->  return defaultFactory(argument as Lazy<*>) { (target as RouteMapFragment).defaultViewModelProviderFactory }
            20 -> {
                (((target as androidx.profileinstaller.c_2).b) as com.bugsnag.android.t_2).javaClass
                // Returns the context's cache directory File rather than Unit.
                return (argument as Context).cacheDir
            }
            21 ->  return defaultFactory(argument as Lazy<*>) { (target as SavedEventsFragment).defaultViewModelProviderFactory }
            22 ->  return defaultFactory(argument as Lazy<*>) { (target as SelfieFragment).defaultViewModelProviderFactory }
            23 ->  return defaultFactory(argument as Lazy<*>) { (target as SelfieActionBottomSheetFragment).defaultViewModelProviderFactory }
            // Cases 24 and 25 return whatever the static helpers on x1.s_2 return for the key or
            // motion event.
            24 ->  return x1.s_2.e((target as x1.s_2), argument as KeyEvent)
            25 -> {
                val view = target as x1.s_2
                val motionEvent = argument as MotionEvent
                return x1.s_2.d(motionEvent, view)
            }
            26 -> {
                val composeView = target as x1.s_2
                val holder = argument as T1.t_2
                composeView.`getAndroidViewsHandler$ui_release`().removeViewInLayout(holder)
                // Removing the holder from holderToLayoutNode returns its layout node, which is
                // then used as the key to remove from layoutNodeToHolder, so both maps lose the
                // pair.
                composeView.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder().remove(composeView.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(holder))
                // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the detached holder's
                // accessibility setting.
                holder.setImportantForAccessibility(0)
                return Unit
            }
            27 -> {
                val delegate = argument as x1.x_2
                val scope = target as K0
                val firstRange = scope.e
                val secondRange = scope.f
                val firstOld = scope.c
                val secondOld = scope.d
                // Each delta is the provider's current value minus the last stored one. It is 0
                // when either the range or the stored value is null. For example, stored 3.0 and
                // current 5.5 give 2.5.
                val firstDelta = if (firstRange != null && firstOld != null) {
                    (firstRange.a as Provider<Any?>).invoke().let { (it as Number).toFloat() } - firstOld
                } else {
                    0.0f
                }
                val secondDelta = if (secondRange != null && secondOld != null) {
                    (secondRange.a as Provider<Any?>).invoke().let { (it as Number).toFloat() } - secondOld
                } else {
                    0.0f
                }
                // Bounds are refreshed and events sent only if either value moved. On a first call
                // both stored values are null, so both deltas are 0 and nothing is sent, but the
                // values are still recorded below.
                if (firstDelta != 0.0f || secondDelta != 0.0f) {
                    val nodeId = delegate.z(scope.a)
                    val currentNode = delegate.s().b(delegate.n) as M0_2?
                    if (currentNode != null) {
                        // An IllegalStateException while computing bounds is swallowed, so the
                        // second node and the invalidate step still run.
                        try {
                            delegate.p?.let { nodeInfo ->
                                nodeInfo.a.setBoundsInScreen(delegate.k(currentNode))
                            }
                        } catch (_: IllegalStateException) {
                        }
                    }
                    // The same bounds refresh, this time for the node at delegate.o with
                    // delegate.q's info.
                    val otherNode = delegate.s().b(delegate.o) as M0_2?
                    if (otherNode != null) {
                        try {
                            delegate.q?.let { nodeInfo ->
                                nodeInfo.a.setBoundsInScreen(delegate.k(otherNode))
                            }
                        } catch (_: IllegalStateException) {
                        }
                    }
                    // Runs whenever a delta is nonzero, even if no node is found for nodeId.
                    delegate.d.invalidate()
                    (delegate.s().b(nodeId) as M0_2?)?.a?.c?.let { view ->
                        firstRange?.let { delegate.s.h(nodeId, it) }
                        secondRange?.let { delegate.t.h(nodeId, it) }
                        delegate.v(view)
                    }
                }
                // The providers are invoked again here, so the stored value is the one read now.
                // It must be a Float or null, while the delta step above accepts any Number.
                if (firstRange != null) {
                    scope.c = (firstRange.a as Provider<Any?>).invoke() as Float?
                }
                if (secondRange != null) {
                    scope.d = (secondRange.a as Provider<Any?>).invoke() as Float?
                }
                return Unit
            }
            28 -> {
                (target as x1.a).removeOnAttachStateChangeListener(argument as rj.d_2)
                return Unit
            }
            else -> {
                (target as androidx.lifecycle.Lifecycle).b(argument as j4.o_2)
                return Unit
            }
        }
    }

    // Uses the owner's own default factory when it has one, otherwise the fragment's.
    private fun defaultFactory(ownerLazy: Lazy<*>, fallback: () -> Any?): Any? {
        // Reading value initializes the lazy the first time, so the owner is created here if it
        // does not exist yet.
        val owner = ownerLazy.value as p0_2?
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        // Falls back to the fragment's factory when the owner is null, does not implement
        // HasDefaultViewModelProviderFactory, or returns a null factory.
        if (factoryOwner != null) {
            val factory = factoryOwner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        return fallback()
    }
}
