package g6

import q0.B_2

/** Node helpers under the name the callers use. */
object g_2 {
    /** Waits until the node's pending work is done (at the latest, until the node is detached). */
    @JvmStatic
    suspend fun e(node: B_2, unused: Any?) {
        node.pending.join()
    }
}
