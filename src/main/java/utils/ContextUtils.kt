package utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/** Drawables built from a context. */
object ContextUtils {
    /** A spinning progress circle, shown in place of an image while it loads. */
    @JvmStatic
    fun loadingPlaceholder(context: Context): Drawable = CircularProgressDrawable(context).apply {
        strokeWidth = 5f
        centerRadius = 30f
        start()
    }
}
