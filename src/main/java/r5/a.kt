package r5

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import runtime.emit

/** Resource helpers the lowered code reaches under this name. */
object a {
    /** painterResource(id). */
    @JvmStatic
    fun J(id: Int, changed: Int, composer: Composer): Painter {
        var painter: Painter? = null
        composer.emit { painter = painterResource(id) }
        return painter!!
    }
}
