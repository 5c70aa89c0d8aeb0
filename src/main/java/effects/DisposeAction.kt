package effects

import androidx.compose.runtime.DisposableEffectResult
import app.tasks.OverlayView

/** Takes the overlay out of its window (kind 3) when the effect that added it is disposed. */
class DisposeAction(private val kind: Int, private val overlay: OverlayView) : DisposableEffectResult {
    override fun dispose() {
        if (overlay.isAttachedToWindow) overlay.windowManager.removeViewImmediate(overlay)
    }
}
