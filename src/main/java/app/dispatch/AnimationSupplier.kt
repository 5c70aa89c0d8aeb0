/*
 * Zero-argument function whose behaviour is picked by protocol. Case 0 wraps the lambda in a
 * FloatSource, case 1 maps its numeric result to 0.3f or 1.0f, cases 2 to 4 run it and return
 * true, and any other value runs it if present and returns Unit.
 */
package app.dispatch

class AnimationSupplier(val lambda: (() -> Any?)?, val protocol: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (protocol) {
            0 -> return FloatSource(0, 0f, lambda)
            1 -> {
                val progress = (lambda!!.invoke() as Number).toFloat()
                // Progress 0.99 gives 0.3f and 1.0 or more gives 1.0f; NaN also gives 0.3f because
                // the negated comparison is true.
                if (!(progress >= 1f)) {
                    return 0.3f
                } else {
                    return 1.0f
                }
            }
            2 -> {
                lambda!!.invoke()
                return true
            }
            3 -> {
                lambda!!.invoke()
                return true
            }
            4 -> {
                lambda!!.invoke()
                return true
            }
            5 -> {
                lambda?.invoke()
                return Unit
            }
            else -> {
                lambda?.invoke()
                return Unit
            }
        }
    }
}
