package j5

/** One side of an image request's size (Coil's Dimension): pixels or undefined. */
typealias c_2 = coil3.size.Dimension

/** An image request's size (Coil's Size). */
typealias g_2 = coil3.size.Size

/** The undefined dimension. */
object b_2 {
    @JvmField
    val a: coil3.size.Dimension = coil3.size.Dimension.Undefined
}

/** A dimension of [px] pixels. */
fun a(px: Int): coil3.size.Dimension = coil3.size.Dimension(px)
