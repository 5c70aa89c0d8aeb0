package i5

import android.content.Context
import coil3.request.ImageRequest

/** Coil's image request builder under its compiled name: c is the data, a() builds the request. */
class d_2(context: Context) {
    @JvmField
    val builder = ImageRequest.Builder(context)

    var c: Any? = null
        set(value) {
            field = value
            builder.data(value)
        }

    fun a(): ImageRequest = builder.build()
}
