/*
 * Provides a zero-argument function whose result depends on switchIndex applied to an untyped
 * target. Many branches invoke the target and cast its result to ViewModelStoreOwner. Others
 * return the target itself, the activity hosting a forgot-password fragment, a popup readiness
 * flag, a saved value or a TLS peer certificate list. Branch 25 runs a locked loop that reports
 * invalidated scopes to their callbacks until no changes remain.
 */
package app.shortcuts

import app.compare.CompareArgumentsProvider
import app.compare2.CompareCategoryProvider
import app.compare3.FragmentProviderLambda
import app.compare4.CompareFragmentLambda
import compare.CompareFragmentProvider
import app.connection.TlsConnection
import app.decoder.ProviderDispatcher
import app.listeners.ReplayActivityProvider
import app.owner.StoreOwnerProvider
import app.popup.PopupContainerLayout
import app.result.ResultMapper
import app.saveable.SaveableValueHolder
import app.search.NavControllerProvider
import app.snapshot.ObservedScopeMap
import app.snapshot.StateChangeObserver
import timeline.TimelineStoreSupplier
import app.timetable.TimetableArgumentsProvider
import app.tracking.TrackingDataProvider
import app.tracking.map.FragmentArgumentsProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.security.cert.X509Certificate
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment
import nu.veldezo.event_core.feature.weather.weather_alert.WeatherAlertDetailBottomSheet
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment

class DelegatingLambda(
    val switchIndex: Int,
    val target: Any,
) : () -> Any? {

    /**
     * target's runtime type must match the type its switchIndex casts it to; a mismatch throws
     * ClassCastException on invoke, not at construction.
     */
    override fun invoke(): Any? = when (switchIndex) {
        0 -> (target as StoreOwnerProvider)() as ViewModelStoreOwner
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        1 -> (target as MaterialForgotPasswordFragment).requireActivity()
        2 -> (target as VeldezoForgotPasswordFragment).requireActivity()
        3 -> (target as CompareArgumentsProvider)() as ViewModelStoreOwner
        // This branch hands back the target itself, so the target must be the named fragment.
        4 -> target as SponsorListBottomSheetFragment
        // The target is another DelegatingLambda, so lookups chain; that instance's own
        // switchIndex decides what it returns.
        5 -> (target as DelegatingLambda)() as ViewModelStoreOwner
        6 -> (target as NavControllerProvider)() as ViewModelStoreOwner
        7 -> (target as CompareCategoryProvider)() as ViewModelStoreOwner
        8 -> (target as TimelineStoreSupplier)() as ViewModelStoreOwner
        9 -> (target as CompareFragmentProvider)() as ViewModelStoreOwner
        10 -> target as ResultMapper
        11 -> {
            // The popup can be positioned once its parent is attached and its content size is known
            val popupLayout = target as PopupContainerLayout
            // Null coordinates are treated like detached ones, so the branch yields false.
            val coordinates = PopupContainerLayout.getParentLayoutCoordinates(popupLayout)
            (if (coordinates == null || !coordinates.isAttached) null else coordinates) != null &&
                popupLayout.popupContentSize != null
        }
        12 -> (target as FragmentProviderLambda)() as ViewModelStoreOwner
        13 -> (target as TimetableArgumentsProvider)() as ViewModelStoreOwner
        14 -> (target as TimetableArgumentsProvider)() as ViewModelStoreOwner
        15 -> (target as ReplayActivityProvider)() as ViewModelStoreOwner
        16 -> (target as FragmentArgumentsProvider)() as ViewModelStoreOwner
        17 -> (target as FragmentArgumentsProvider)() as ViewModelStoreOwner
        18 -> {
            val holder = target as SaveableValueHolder
            val saver = holder.saver
            // An unset value fails with IllegalArgumentException; otherwise the branch returns
            // whatever saver.save returns.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(holder, value)
        }
        19 -> target as ArticleBottomSheetFragment
        20 -> (target as DelegatingLambda)() as ViewModelStoreOwner
        21 -> (target as ProviderDispatcher)() as ViewModelStoreOwner
        22 -> (target as ProviderDispatcher)() as ViewModelStoreOwner
        23 -> target as JalnoRexBottomSheetFragment
        24 -> (target as DelegatingLambda)() as ViewModelStoreOwner
        25 -> {
            // Repeats the pass while drainChanges reports more changes, so changes queued during a
            // pass are also delivered.
            do {
                val observer = target as StateChangeObserver
                synchronized(observer.lock) {
                    // The flag blocks re-entry: if a pass is already running, this one sends
                    // nothing but still reaches drainChanges.
                    if (!observer.sendingNotifications) {
                        observer.sendingNotifications = true
                        try {
                            val scopeMaps = observer.scopeMaps
                            val content = scopeMaps.content
                            val size = scopeMaps.size
                            for (index in 0 until size) {
                                val scopeMap = content[index] as ObservedScopeMap
                                val invalidated = scopeMap.invalidated
                                val onChanged = scopeMap.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // For example, 3 metadata words give lastIndex 1, so groups 0 and
                                // 1 are scanned.
                                val lastIndex = metadata.size - 2
                                // Walks the set's metadata groups and reports every occupied slot
                                if (lastIndex >= 0) {
                                    var groupIndex = 0
                                    while (true) {
                                        var slot = metadata[groupIndex]
                                        // Each byte of slot describes one slot; a byte with its
                                        // high bit set and low bit clear is free. The group is
                                        // skipped only when all eight bytes are free.
                                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // count is 8 before lastIndex and 7 at lastIndex. With
                                            // groupIndex=1 and lastIndex=1, inv of 0 is -1, and
                                            // its ushr 31 is 1, giving 7.
                                            val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                            for (bit in 0 until count) {
                                                // A clear high bit marks an occupied slot, whose
                                                // element is at groupIndex*8 + bit.
                                                if ((slot and 0xffL) < 128L) {
                                                    onChanged(elements[(groupIndex shl 3) + bit])
                                                }
                                                slot = slot shr 8
                                            }
                                            // Only the last group yields count 7, so the scan ends
                                            // there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (groupIndex == lastIndex) {
                                            break
                                        }
                                        groupIndex++
                                    }
                                }
                                // Clearing after reporting stops the next loop iteration from
                                // reporting the same scopes again.
                                invalidated.clear()
                            }
                        } finally {
                            // The flag is reset even when an onChanged callback throws, so later
                            // passes are not blocked.
                            observer.sendingNotifications = false
                        }
                    }
                }
            } while (StateChangeObserver.drainChanges(target as StateChangeObserver))
            Unit
        }
        26 -> (target as TrackingDataProvider)() as ViewModelStoreOwner
        // handshake!! throws NullPointerException when no handshake is recorded; a peer
        // certificate that is not an X509Certificate throws ClassCastException.
        27 -> (target as TlsConnection).handshake!!.peerCertificates.map { it as X509Certificate }
        28 -> (target as CompareFragmentLambda)() as ViewModelStoreOwner
        else -> target as WeatherAlertDetailBottomSheet
    }
}
