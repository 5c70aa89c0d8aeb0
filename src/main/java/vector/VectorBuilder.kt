package vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import graphics.SolidFill
import runtime.color
import runtime.defaulted

/**
 * ImageVector.Builder as the lowered icon code calls it: sizes in dp and viewport units, the tint
 * as a packed colour (bit 5 of [mask] keeps the default tint, bit 6 the default blend mode).
 */
class VectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask.defaulted(5)) Color.Unspecified else tintColor.color(),
        if (mask.defaulted(6) || tintBlendMode != 3) BlendMode.SrcIn else BlendMode.SrcOver,
        autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** Adds a filled path of these nodes. */
        @JvmStatic
        fun addPath(builder: VectorBuilder, pathData: List<*>, fill: SolidFill) {
            @Suppress("UNCHECKED_CAST")
            builder.builder.addPath(pathData as List<PathNode>, VectorDefaults.fillType, fill = fill.brush)
        }
    }
}

/** The vector path defaults. */
object VectorDefaults {
    val fillType = androidx.compose.ui.graphics.vector.DefaultFillType
}
