package androidx.compose.material

import androidx.compose.foundation.shape.CornerBasedShape
import runtime.defaulted

/** Material's Shapes as the lowered code holds it: a, b and c are small, medium and large. */
class m1_2(@JvmField val a: CornerBasedShape, @JvmField val b: CornerBasedShape, @JvmField val c: CornerBasedShape) {
    constructor(shapes: Shapes) : this(shapes.small, shapes.medium, shapes.large)

    /** Shapes(medium = medium); small and large keep material's defaults (bits 0 and 2 of [mask]). */
    constructor(medium: CornerBasedShape, mask: Int) : this(Shapes().let { Shapes(it.small, if (mask.defaulted(1)) it.medium else medium, it.large) })

    /** The real Shapes. */
    val shapes: Shapes
        get() = Shapes(a, b, c)
}
