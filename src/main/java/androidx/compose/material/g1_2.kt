package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.color
import runtime.emit

/** Material's progress indicators as the lowered code calls them. */
object g1_2 {
    /** LinearProgressIndicator(progress, modifier, color, backgroundColor). */
    @JvmStatic
    fun c(progress: Float, modifier: Modifier, color: Long, backgroundColor: Long, composer: Composer, changed: Int) =
        composer.emit {
            LinearProgressIndicator(progress = progress, modifier = modifier, color = color.color(), backgroundColor = backgroundColor.color())
        }
}
