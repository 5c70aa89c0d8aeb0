package app.brightness

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

/**
 * Puts the window's brightness back to what it was (previous; -1 follows the system) when the
 * effect that raised it is disposed.
 */
class BrightnessRestorer(private val activity: Activity?, private val previous: Float) : DisposableEffectResult {
    override fun dispose() {
        val window = activity?.window ?: return
        window.attributes = window.attributes.also { it.screenBrightness = previous }
    }
}
