package i5

import android.widget.ImageView
import coil3.request.target

/** Coil's Android request options under their compiled name: d(builder, view) targets the view. */
object i_2 {
    @JvmStatic
    fun d(builder: d_2, view: ImageView) {
        builder.builder.target(view)
    }
}
