package app.tracking

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableStateOf
import app.graphics.UiColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import app.collection.EventDispatcher
import app.layout.ComposeLayoutNode
import app.rendering.TrackingRenderer
import kotlinx.coroutines.CoroutineScope

/** How strongly a press is shown. */
class TrackingSettings(val alpha: Float)

/**
 * A press shown on a component: where it was pressed, within the bounds or not, its size, colour
 * and alpha; it is redrawn through invalidate, and cleared when the press ends.
 */
class TrackingOverlay {
    var press: PressInteraction.Press? = null
        private set
    var bounded = false
    var bounds: Size = Size.Zero
    var radius = 0f
    var color = 0L
    var alpha = 0f
    private var invalidate: (() -> Unit)? = null

    fun update(press: PressInteraction.Press, bounded: Boolean, bounds: Size, radius: Float, color: Long, alpha: Float, invalidate: () -> Unit) {
        this.press = press
        this.bounded = bounded
        this.bounds = bounds
        this.radius = radius
        this.color = color
        this.alpha = alpha
        this.invalidate = invalidate
        invalidate()
    }

    fun clear() {
        press = null
        invalidate?.invoke()
    }
}

/** The state layer of a component: the hover and focus interactions it shows. */
class StateLayer {
    val interactions = EventDispatcher()

    fun dispatch(interaction: Interaction, scope: CoroutineScope) {
        interactions.dispatch(interaction)
    }
}

/** A pressable component's drawing node on a replay map: its press overlay and state layer. */
abstract class ReplayMapViewModel : Modifier.Node(), DrawModifierNode {
    var renderer: TrackingRenderer? = null
    abstract val rendererHost: Any
    abstract val bounds: Size
    abstract val radius: Float
    abstract val colorState: NodeState<UiColor>
    abstract val settingsState: NodeState<TrackingSettings>
    val invalidateCallback: () -> Unit = { invalidateDraw() }
    val overlayState = NodeState<TrackingOverlay?>(null)
    val stateLayer = StateLayer()
}

/** A pressable component's drawing node on a map: presses while attached, the rest through its layer node. */
abstract class MapViewModel : Modifier.Node(), DrawModifierNode {
    val pendingEvents = EventDispatcher()
    var layerNode: ComposeLayoutNode? = null
    abstract val bounded: Boolean
    abstract val sizeProvider: () -> Size
    abstract fun handleMapEvent(event: PressInteraction)
}

/** A node's observable value, read and written by call. */
class NodeState<T>(initial: T) {
    private val state = mutableStateOf(initial)

    fun getValue(): T = state.value

    fun setValue(value: T) {
        state.value = value
    }
}
