package helpers

import androidx.compose.ui.geometry.Size
import render.DrawFrame

/** Ends a drawing step begun on a frame: puts back the saved size and canvas state. */
object TransactionHelper {
    @JvmStatic
    fun restore(frame: DrawFrame, saved: Size) = frame.restore(saved)
}
