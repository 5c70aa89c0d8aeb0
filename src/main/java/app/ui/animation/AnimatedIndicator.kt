/*
 * Wraps the content in a Box whose alpha either stays at full opacity or keeps pulsing, so any
 * indicator can blink without handling the animation itself.
 */
package app.ui.animation

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** [content] pulsing (fading in and out) unless [isPaused]. */
@Composable
fun AnimatedIndicator(isPaused: Boolean, content: @Composable () -> Unit) {
    // When paused, the alpha is fully opaque (1), not whatever value the pulse had reached. The
    // infinite transition is only created in the unpaused branch.
    val alpha = if (isPaused) {
        1f
    } else {
        // The alpha runs from 0.3 to 1 over 800 ms and then back again (Reverse), so one full
        // pulse takes 1.6 s.
        rememberInfiniteTransition(label = "indicator")
            .animateFloat(0.3f, 1f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "alpha").value
    }
    Box(modifier = Modifier.alpha(alpha)) {
        content()
    }
}
