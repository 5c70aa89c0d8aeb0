package app.layout

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.geometry.Size
import app.collection.EventDispatcher
import kotlinx.coroutines.CoroutineScope

/** The layer of a component that shows its hover and focus, within its bounds or not, at its size. */
class ComposeLayoutNode(val bounded: Boolean, val sizeProvider: () -> Size) {
    val interactions = EventDispatcher()

    fun dispatch(event: Interaction, scope: CoroutineScope) {
        interactions.dispatch(event)
    }
}
