package androidx.camera.core.impl.utils.executor

import android.view.View

/** The theme colour lookup of g_2 under the name the components call it by. */
object AttributeColors {
    @JvmStatic
    fun getColorByAttributeId(attr: Int, view: View): Int = g_2.n(attr, view)
}
