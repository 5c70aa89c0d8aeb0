package colors

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import runtime.emit

/** Resource colours read in a composition, as packed longs. */
object ColorResources {
    /** colorResource(id) in the composition of [composer]. */
    fun colorResource(composer: Composer, id: Int): Long {
        var color = Color.Unspecified
        composer.emit { color = colorResource(id) }
        return color.value.toLong()
    }
}
