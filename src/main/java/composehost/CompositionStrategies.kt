package composehost

import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle

/** Compose's view composition strategies, installed on a compose view. */
object CompositionStrategies {
    /** Disposes the view's composition when lifecycle is destroyed; returns the uninstall call. */
    fun installForLifecycle(view: AbstractComposeView, lifecycle: Lifecycle): () -> Unit =
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle).installFor(view)
}
