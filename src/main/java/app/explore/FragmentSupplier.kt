/*
 * Packs many small no-argument callbacks into one class. The caseId picks the behaviour, and
 * captured is the single object that case works on, cast to whatever type the case expects. Some
 * cases return the captured fragment, and others call a nested supplier and cast its result to
 * ViewModelStoreOwner. Others read a value from a holder, or perform a side effect and return
 * Unit; case 18 drains LocalUpdateManager's queues through updateLocalConsumers.
 */
package app.explore

import android.os.Bundle
import androidx.compose.ui.node.E_2
import androidx.compose.ui.node.c_2
import androidx.lifecycle.ViewModelStoreOwner
import collections.ItemVector
import composition.StateValue
import composition.ValueSlot
import coroutinesupport.ScopeCancellation
import flowsupport.FlowConversions
import flowsupport.FlowOwner
import kotlin.jvm.internal.Ref
import layoutsupport.ContentHolder
import layoutsupport.ContentOwner
import lookup.KeyedStore
import modifiers.LocalKey
import modifiers.LocalUpdateManager
import navsupport.KeyedRequest
import nodes.AttachableNode
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.route.RouteMapFragment
import scopes.PendingHolder
import scopes.ScopeHolder
import screens.ScreenState
import uistate.ScreenController

class FragmentSupplier(
    private val caseId: Int,
    private val captured: Any?,
) : () -> Any? {

    /**
     * A captured object of the wrong type for its case throws ClassCastException. Any caseId not
     * listed, including a negative one, takes the else branch and treats captured as a nested
     * FragmentSupplier.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> return captured as ExploreFragment
            // Suppliers chain: FragmentSupplier(1, FragmentSupplier(0, fragment)) returns the
            // ExploreFragment itself, and the cast succeeds only if that object implements
            // ViewModelStoreOwner.
            1 -> return (captured as FragmentSupplier)() as androidx.lifecycle.ViewModelStoreOwner
            2 -> return (captured as () -> Any?)() as androidx.lifecycle.ViewModelStoreOwner
            11 -> return captured as RouteMapFragment
            16 -> return requireArgumentsLambda(captured as ImageOverlayFragment)
            24 -> return (captured as () -> Any?)() as androidx.lifecycle.ViewModelStoreOwner
            7 -> return captured as nu.veldezo.event_core.feature.followers.FollowersFragment
            8 -> return (captured as FragmentSupplier)() as androidx.lifecycle.ViewModelStoreOwner
            12 -> return (captured as FragmentSupplier)() as androidx.lifecycle.ViewModelStoreOwner
            23 -> return (captured as () -> Any?)() as androidx.lifecycle.ViewModelStoreOwner
            25 -> return captured as nu.veldezo.event_core.feature.notifications.NotificationsFragment
            27 -> return captured as nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment
            3 -> return FlowConversions.toState((captured as FlowOwner).flow()) as StateValue
            4 -> return (captured as ValueSlot).value
            5 -> return (captured as ContentHolder).content
            6 -> return (captured as ContentOwner).resolve()
            9 -> {
                val screen = captured as ScreenState
                val current = screen.source.current()
                // Only the source's current value is carried; the second element of the pair is
                // always null.
                return Pair(current, null)
            }
            10 -> return (captured as () -> Any?)() as ViewModelStoreOwner
            13 -> {
                val request = captured as KeyedRequest
                val key: String = request.key()
                // The key is read from the request first, and the result of find is returned as it
                // is.
                return (request.target as KeyedStore).find(key)
            }
            14 -> return (captured as () -> Any?)() as ViewModelStoreOwner
            15 -> {
                (captured as ScreenController).model.flag.set(true)
                return Unit
            }
            17 -> return (captured as () -> Any?)() as ViewModelStoreOwner
            18 -> return updateLocalConsumers(captured as LocalUpdateManager)
            19 -> return (captured as () -> Any?)() as ViewModelStoreOwner
            20 -> {
                // Cancels the holder's scope without a cause.
                ScopeCancellation.cancel((captured as ScopeHolder).scope, null)
                return Unit
            }
            21 -> {
                (captured as PendingHolder).pending = null
                return Unit
            }
            22 -> {
                ((captured as Ref.ObjectRef<*>).element as () -> Any?)()
                return Unit
            }
            26 -> return (captured as FragmentSupplier)() as ViewModelStoreOwner
            else -> return (captured as FragmentSupplier)() as androidx.lifecycle.ViewModelStoreOwner
        }
    }

    /**
     * Returns the fragment's arguments, or throws IllegalStateException naming the fragment when
     * no arguments were set.
     */
    private fun requireArgumentsLambda(fragment: ImageOverlayFragment): Bundle {
        val args = fragment.arguments
        return args
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }

    // Walks both queues, collects the consumers of every attached node, empties the queues
    // and then updates each collected consumer once.
    private fun updateLocalConsumers(manager: LocalUpdateManager): Any {
        val nodeKeys: ItemVector = manager.nodeKeys
        val nodes: ItemVector = manager.nodes
        val layoutNodeKeys: ItemVector = manager.layoutNodeKeys
        manager.pending = false
        // Using a set means a consumer reached from several nodes is updated only once. The set's
        // iteration order, and so the update order, is not defined.
        val toUpdate = HashSet<c_2>()
        val layoutNodes: ItemVector = manager.layoutNodes
        val layoutNodeItems = layoutNodes.items
        val layoutNodeCount = layoutNodes.size
        // Each key vector is read at the same index as its node vector, so the two must stay the
        // same length and stay aligned.
        for (index in 0 until layoutNodeCount) {
            val layoutNode = layoutNodeItems[index] as E_2
            val key = layoutNodeKeys.items[index] as LocalKey
            val head = layoutNode.F.f as AttachableNode
            // Detached nodes are skipped, but their entries are still removed by the clears below.
            if (head.attached) {
                LocalUpdateManager.collectConsumers(head, key, toUpdate)
            }
        }
        // The queues are emptied before any consumer is updated, so entries queued during those
        // updates remain for the next run instead of being wiped.
        layoutNodes.clear()
        layoutNodeKeys.clear()
        val nodeItems = nodes.items
        val nodeCount = nodes.size
        for (index in 0 until nodeCount) {
            val node: AttachableNode = nodeItems[index] as c_2
            val key = nodeKeys.items[index] as LocalKey
            if (node.attached) {
                LocalUpdateManager.collectConsumers(node, key, toUpdate)
            }
        }
        nodes.clear()
        nodeKeys.clear()
        for (consumer in toUpdate) {
            consumer.Q0()
        }
        return Unit
    }
}
