package components

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The app's card: [content] on a surface of [backgroundColor] (a packed colour value, as the theme
 * holds its colours) with the given [shape].
 */
@Composable
fun EventCard(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Long,
    content: @Composable () -> Unit,
) {
    Card(modifier = modifier, shape = shape, backgroundColor = Color(backgroundColor.toULong()), content = content)
}
