package androidx.camera.core.impl.utils.executor

import android.view.View

/** A theme attribute's colour as the view's theme gives it, under the name the filter rows call. */
object ThemeColors {
    @JvmStatic
    fun resolveColor(attr: Int, view: View): Int = g_2.n(attr, view)
}
