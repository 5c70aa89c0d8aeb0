package r5

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import runtime.emit
import durations.durationToPaceString
import java.time.Duration

/** Resource helpers the lowered code reaches under this name. */
object a {
    /** painterResource(id). */
    @JvmStatic
    fun J(id: Int, changed: Int, composer: Composer): Painter {
        var painter: Painter? = null
        composer.emit { painter = painterResource(id) }
        return painter!!
    }

    /** A duration as "m:ss" or "h:mm:ss" (durationToPaceString). */
    @JvmStatic
    fun q(duration: Duration, alwaysShowHours: Boolean, padMinutes: Boolean, suffix: String?, flags: Int): String =
        durationToPaceString(duration, alwaysShowHours, padMinutes, suffix, flags)
}
