package yd

/**
 * The response validation's configuration: [a] the validators of each response, [b] the handlers
 * of each failure, [c] whether a failed status throws.
 */
class o {
    @JvmField
    val a: MutableList<Any> = ArrayList()

    @JvmField
    val b: MutableList<Any> = ArrayList()

    @JvmField
    var c: Boolean = true
}
