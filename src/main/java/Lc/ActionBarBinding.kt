package Lc

import android.view.View
import android.widget.FrameLayout
import nu.veldezo.event_core.components.EventButton
import androidx.viewbinding.ViewBinding

/** The views of the empty updates card with its button */
class ActionBarBinding(
    @JvmField val kind: Int,
    @JvmField val root: FrameLayout,
    @JvmField val button: EventButton,
) : ViewBinding {
    override fun getRoot(): View = root
}
