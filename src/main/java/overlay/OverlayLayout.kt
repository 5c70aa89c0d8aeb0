package overlay

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import java.util.UUID

/**
 * Content drawn over the whole screen of [host]'s window, composed in the parent composition: it is
 * added to the window's content frame by setContent and removed by dispose.
 */
class OverlayLayout(private val host: View, val id: UUID) : AbstractComposeView(host.context) {
    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)

    init {
        tag = "overlay:$id"
    }

    @Composable
    override fun Content() {
        content.value?.invoke()
    }

    /** Shows [body] over the screen, composed as part of [parent]. */
    fun setContent(parent: CompositionContext, body: @Composable () -> Unit) {
        setParentCompositionContext(parent)
        content.value = body
        val frame = host.rootView.findViewById<ViewGroup>(android.R.id.content) ?: host.rootView as? ViewGroup
        if (parentView == null) frame?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Removes the overlay and ends its composition. */
    fun dispose() {
        disposeComposition()
        parentView?.removeView(this)
    }

    private val parentView: ViewGroup? get() = parent as? ViewGroup
}
