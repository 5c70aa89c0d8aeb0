package inflate

import android.app.Activity
import databinding.ActivityImageBinding

/** Inflates a screen's view binding; kind 7 the image activity's. */
class BindingInflater(private val kind: Int, private val target: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> ActivityImageBinding.inflate((target as Activity).layoutInflater)
        else -> throw IllegalArgumentException("no binding of kind $kind")
    }
}
