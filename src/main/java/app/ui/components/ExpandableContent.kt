package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

/** [content] unfolds while [expanded] and folds away otherwise. */
@Composable
fun ExpandableContent(expanded: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible = expanded) {
        content()
    }
}
