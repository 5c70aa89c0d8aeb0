package coroutines

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** Font helper the theme reaches under this name. */
object CoroutineUtils {
    /** The font resource at this weight in normal style; the last argument marks the defaults taken. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun createFont(resId: Int, weight: FontWeight, defaults: Int): Font = Font(resId, weight)
}
