package S4

import android.content.Context
import coil3.SingletonImageLoader

/** Coil's singleton image loader under its compiled name: a(context) gives the app's loader. */
object w_2 {
    @JvmStatic
    fun a(context: Context): t_2 = t_2(SingletonImageLoader.get(context))
}
