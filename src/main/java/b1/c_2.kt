/*
 * Exposes Compose's fifteen alignment constants as fields named a to o.
 */
package b1

import androidx.compose.ui.Alignment

/** Compose's alignments, in the order the Alignment companion declares them. */
object c_2 {
    /**
     * a to i are the two-dimensional alignments, in row order from top start to bottom end.
     */
    @JvmField val a = Alignment.TopStart
    @JvmField val b = Alignment.TopCenter
    @JvmField val c = Alignment.TopEnd
    @JvmField val d = Alignment.CenterStart
    @JvmField val e = Alignment.Center
    @JvmField val f = Alignment.CenterEnd
    @JvmField val g = Alignment.BottomStart
    @JvmField val h = Alignment.BottomCenter
    @JvmField val i = Alignment.BottomEnd
    /**
     * j to l are vertical alignments for rows; m to o are horizontal alignments for columns.
     */
    @JvmField val j = Alignment.Top
    @JvmField val k = Alignment.CenterVertically
    @JvmField val l = Alignment.Bottom
    @JvmField val m = Alignment.Start
    @JvmField val n = Alignment.CenterHorizontally
    @JvmField val o = Alignment.End
}
