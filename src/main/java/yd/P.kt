package yd

/** The timeouts of a client, in milliseconds: [a] a whole request, [b] connecting, [c] between packets. */
class P {
    @JvmField
    var a: Long? = null

    @JvmField
    var b: Long? = null

    @JvmField
    var c: Long? = null
}
