/*
 * Dispatches a zero-argument call by id. Most ids cast the holder to a producer, invoke it and
 * cast the result to ViewModelStoreOwner. Other ids return the holder as a fragment, build a text
 * label, or run one of the companion's side-effecting helpers and return Unit. The holder is
 * untyped, so the id and the holder's runtime type must agree. A mismatch throws
 * ClassCastException when invoke runs, not at construction. Ids not listed fall to the else
 * branch, which expects a PrivacyFragmentLazy.
 */
package app.weather

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.layout.e0_2
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.node.E_2
import androidx.compose.ui.node.I_2
import androidx.compose.ui.node.P_2
import androidx.compose.ui.node.g0_2
import androidx.compose.ui.text.input.x_2
import androidx.datastore.preferences.protobuf.y0_2
import androidx.lifecycle.ViewModelStoreOwner as p0_2
import app.decoder.ProviderDispatcher
import app.injection.InjectionParameters
import app.input.DataSource2
import app.shortcuts.DelegatingLambda
import app.nodes.NodeController
import app.owners.OwnerProducer
import app.pages.PageOwnerProducer
import app.plus.purchase.FragmentArgumentsProvider
import app.queue.ItemQueueProcessor
import app.screens.ScreenOwnerProducer
import app.timetable.TimetableRepository
import app.user.AppUserService
import app.profile.setup.ImageFragmentLambda
import app.profile.setup.NotificationsFragmentLambda
import app.profile.setup.PrivacyFragmentLazy
import app.profile.setup.ProfileSetupGpsProvider
import eventlist.FilterMapStoreProvider
import feature.circuitbreaker.FragmentViewModelSupplier
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment
import nu.veldezo.event_core.feature.country_list.CountryListFragment
import nu.veldezo.event_core.feature.plus.subscribe.learnmore.TracxPlusLearnMoreFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment

// Runs one of several unrelated lambda bodies, selected by id, on the captured holder.
public class DelegateLambda(i: Int, lifecycle: Any?) : Lambda<Any?>(0), () -> Any? {
    /**
     * Set once at construction; it picks the branch that invoke runs and so decides how holder is
     * cast.
     */
    public val id: Int
    public val holder: Any?

    init {
        this.id = i
        this.holder = lifecycle
    }

    public override fun invoke(): Any? {
        when (id) {
            // Ids 0, 6, 7, 9, 11, 13 to 17, 20 to 22, 24 to 26 and 28 each invoke a producer and
            // cast its result to ViewModelStoreOwner. A producer that returns anything else throws
            // here.
            0 -> return (holder as DelegatingLambda).invoke() as p0_2
            1 -> {
                // Ids 1, 2, 3, 19 and 23 only run side effects and always return Unit.
                recomposeChildren(holder as e0_2)
                return Unit
            }
            16 -> return (holder as ProviderDispatcher).invoke() as p0_2
            3 -> {
                updateLayerOutline(holder as (Any?) -> Any?)
                return Unit
            }
            20 -> return (holder as OwnerProducer).invoke() as p0_2
            17 -> return (holder as TimetableRepository).invoke() as p0_2
            23 -> {
                enableCallback(holder as ItemQueueProcessor)
                return Unit
            }
            28 -> return (holder as NotificationsFragmentLambda).invoke() as p0_2
            2 -> {
                markLayoutDirty(holder as E_2)
                return Unit
            }
            // Ids 9, 11 and 13 nest: the holder is another DelegateLambda, and that lambda's own
            // id decides what is produced.
            11 -> return (holder as DelegateLambda).invoke() as p0_2
            9 -> return (holder as DelegateLambda).invoke() as p0_2
            7 -> return (holder as FragmentArgumentsProvider).invoke() as p0_2
            13 -> return (holder as DelegateLambda).invoke() as p0_2
            25 -> return (holder as ProfileSetupGpsProvider).invoke() as p0_2
            15 -> return (holder as ProviderDispatcher).invoke() as p0_2
            14 -> return (holder as ProviderDispatcher).invoke() as p0_2
            4 -> return inputMethodManager(holder as DataSource2)
            6 -> return (holder as FragmentViewModelSupplier).invoke() as p0_2
            24 -> return (holder as FilterMapStoreProvider).invoke() as p0_2
            21 -> return (holder as ScreenOwnerProducer).invoke() as p0_2
            22 -> return (holder as PageOwnerProducer).invoke() as p0_2
            // Ids 8, 10 and 12 return the holder itself, typed as a specific fragment, with no
            // call made.
            12 -> return holder as CountryListFragment
            26 -> return (holder as ImageFragmentLambda).invoke() as p0_2
            27 -> return y0_2.q(holder as ProfileSetupLiveTrackingFragment).g(R.id.settings)
            19 -> {
                (holder as NodeController).refresh()
                return Unit
            }
            8 -> return holder as ContactBottomSheetFragment
            5 -> return createInputConnection(holder as x_2)
            10 -> return holder as TracxPlusLearnMoreFragment
            // Id 18 produces a text label from the parameters' string form instead of an owner.
            18 -> return "| >> parameters " + (holder as InjectionParameters) + " "
            else -> return (holder as PrivacyFragmentLazy).invoke() as p0_2
        }
    }

    companion object {
        // Forces every child to recompose when the child count no longer matches.
        private fun recomposeChildren(layoutState: e0_2) {
            val state = layoutState.a()
            val root = state.a_2
            val childCount = root.p().size
            // Nothing happens when the recorded count already matches the root's child count, so
            // repeated calls with no structural change do no work.
            if (state.n != childCount) {
                state.f.forEachValue { (it as z_2).d = true }
                if (!root.r()) {
                    E_2.W(root, false, 7)
                }
            }
        }

        private fun markLayoutDirty(layoutNode: E_2) {
            val outerInnerNodeCoordinator: I_2 = layoutNode.G
            outerInnerNodeCoordinator.p.z = true
            val wrapped: P_2? = outerInnerNodeCoordinator.q
            // A null q is skipped, so a node with nothing in q still gets its first flag set.
            if (wrapped != null) {
                wrapped.t = true
            }
        }

        // Applies the layer block to the shared scope and recomputes its outline.
        private fun updateLayerOutline(block: (Any?) -> Any?) {
            // The block writes into this shared scope, and the outline is recomputed afterwards so
            // that it reflects whatever shape, size, layout direction and density the block left.
            val scope = g0_2.G
            block.invoke(scope)
            scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.graphicsDensity)
        }

        private fun inputMethodManager(source: DataSource2): InputMethodManager {
            // The context comes from the view held by the source, and the looked-up service is
            // cast to InputMethodManager. A null service therefore fails at this cast.
            val systemService = (source.view as View).getContext().getSystemService("input_method")
            return systemService as InputMethodManager
        }

        private fun createInputConnection(restartPlaceholderControl: x_2): BaseInputConnection {
            // Passing false marks the connection as not a full editor.
            return BaseInputConnection(restartPlaceholderControl.a_2, false)
        }

        private fun enableCallback(processor: ItemQueueProcessor) {
            // Enabling happens before the callback runs, so the callback sees enabled as true. A
            // null callback leaves only the flag change.
            val service: AppUserService = processor
            service.enabled = true
            val callback = service.changeCallback
            if (callback != null) {
                (callback as () -> Any?).invoke()
            }
        }
    }
}
