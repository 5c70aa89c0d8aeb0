package P1

import androidx.compose.ui.text.style.TextAlign

/** A boxed TextAlign as the lowered code builds it from its value (1 left, 2 right, 3 center, 4 justify, 5 start, 6 end). */
class j_2(@JvmField val a: Int) {
    val align: TextAlign
        get() = when (a) {
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            5 -> TextAlign.Start
            6 -> TextAlign.End
            else -> TextAlign.Unspecified
        }
}
