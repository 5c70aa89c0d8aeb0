package timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import runtime.emit

/** A list row's composable body made from its compiled content (Compose keeps it under key). */
fun ComposeContentLambda(key: Int, content: (Composer, Int) -> Any?, tracked: Boolean): @Composable () -> Unit {
    val lambda = composableLambdaInstance(key, tracked, content)
    return { lambda.invoke(currentComposer, 0) }
}

/**
 * The updates heading with its race updates switch (kind 0): the switch starts at the holder's
 * checked value and hands each change to the holder.
 */
class HeaderContent(
    private val kind: Int,
    private val holder: ComposeViewHolder,
    private val type: UpdateHeaderType,
    private val expanded: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        val checked = remember(holder) { mutableStateOf<Any?>(holder.checked) }
        TimelineHeaderContent(type, holder, expanded, checked).invoke(currentComposer, 0)
    }
}
