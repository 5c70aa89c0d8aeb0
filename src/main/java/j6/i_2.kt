package j6

import android.widget.ImageView
import coil3.dispose

/** Coil's request handle of an image view under its compiled name: B(view).a() disposes its request. */
class i_2(private val view: ImageView) {
    fun a() = view.dispose()

    companion object {
        @JvmStatic
        fun B(view: ImageView): i_2 = i_2(view)
    }
}
