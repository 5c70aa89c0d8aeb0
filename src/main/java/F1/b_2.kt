package F1

import android.graphics.Rect

/** The bounds of the nodes on screen, by semantics id, as the autofill structure reads them. */
class b_2 {
    @JvmField
    val a_2 = Rects()

    class Rects {
        private val bounds = HashMap<Int, Rect>()

        /** Records the bounds of the node [id]. */
        fun put(id: Int, rect: Rect) {
            bounds[id] = Rect(rect)
        }

        /** Calls [block] with left, top, right and bottom of the node [id], when its bounds are known. */
        fun s(id: Int, block: (Int, Int, Int, Int) -> Unit) {
            val rect = bounds[id] ?: return
            block(rect.left, rect.top, rect.right, rect.bottom)
        }
    }
}
