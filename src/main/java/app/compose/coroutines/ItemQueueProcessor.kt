package app.compose.coroutines

import app.callbacks.ValueProvider
import app.collection.ObjectVector
import app.geometry.Bounds
import app.ui.TrackingUiState

class ItemQueueProcessor {

    val requesters: ObjectVector<BringIntoViewRequesterNode> = ObjectVector(arrayOfNulls<BringIntoViewRequesterNode>(16))

    // Asks each registered node in turn, one after the other, to bring the rect into view.
    suspend fun bringIntoView(rect: Bounds) {
        val content = requesters.content
        // Size is read once, so nodes added while an earlier call is suspended are not visited in
        // this pass.
        val size = requesters.size
        for (i in 0 until size) {
            val node = content[i] as BringIntoViewRequesterNode
            TrackingUiState.bringIntoView(node, ValueProvider(1, rect))
        }
    }
}
