package timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance

/** A list row's composable body made from its compiled content (Compose keeps it under key). */
fun ComposeContentLambda(key: Int, content: (Composer, Int) -> Any?, tracked: Boolean): @Composable () -> Unit {
    val lambda = composableLambdaInstance(key, tracked, content)
    return { lambda.invoke(currentComposer, 0) }
}

/** The updates heading with its race updates switch is the subscribe content's kind 0. */
typealias HeaderContent = SubscribeContentLambda
