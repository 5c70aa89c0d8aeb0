/*
 * Keeps this node in the requesters list of its ItemQueueProcessor parent while attached, so that
 * processor's bringIntoView reaches it, and drops it on detach; a null parent at attach registers
 * nothing.
 */
package app.compose.coroutines

import app.modifier.BaseNode

class BringIntoViewRequesterNode : BaseNode() {
    var parent: ItemQueueProcessor? = null

    override fun isLayoutRequired(): Boolean = false

    override fun onAttach() {
        var rAttached: ItemQueueProcessor? = parent
        if (rAttached != null) {
            rAttached.requesters.remove(this)
        }

        rAttached?.requesters?.add(this)
        parent = rAttached
    }

    override fun onDetach() {
        parent?.requesters?.remove(this)
    }
}
