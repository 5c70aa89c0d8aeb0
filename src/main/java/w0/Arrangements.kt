package w0

import androidx.compose.foundation.layout.Arrangement

/** The arrangements the lowered rows and columns start from. */
object Arrangements {
    @JvmField val columnArrangement: Arrangement.Vertical = Arrangement.Top
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
}
