package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.T1_2
import androidx.compose.material.m1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import runtime.asLambda
import runtime.emit

/** The app theme's content: the scheme's material colours, the typography and shapes around [content]. */
class ThemeContent(
    private val colors: TracxColors,
    private val typography: T1_2,
    private val shapes: m1_2,
    private val content: Any,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        MaterialTheme(colors.material.colors, typography.typography, shapes.shapes, content.asLambda<@Composable () -> Unit>())
    }
}
