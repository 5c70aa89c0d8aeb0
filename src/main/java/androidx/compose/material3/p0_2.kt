package androidx.compose.material3

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow

/**
 * A component's interaction state: it follows its interaction source's interactions ([o].a) and
 * keeps the one that is current, for the component to draw.
 */
class p0_2(source: InteractionSource) {
    val o = Interactions(source)
    val current = mutableStateOf<Interaction?>(null)

    fun onInteraction(previous: Interaction?, interaction: Interaction) {
        current.value = interaction
    }

    /** The interaction source's interactions. */
    class Interactions(source: InteractionSource) {
        val a: Flow<Interaction> = source.interactions
    }
}
