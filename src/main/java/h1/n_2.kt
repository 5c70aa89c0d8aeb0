package h1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import runtime.color

/** A blend-mode colour filter (BlendModeColorFilter) as the lowered code builds it: mode 5 is SrcIn. */
class n_2(blendMode: Int, color: Long) {
    @JvmField
    val filter: ColorFilter = ColorFilter.tint(
        color.color(),
        when (blendMode) {
            3 -> BlendMode.SrcOver
            9 -> BlendMode.SrcAtop
            13 -> BlendMode.Modulate
            else -> BlendMode.SrcIn
        },
    )
}
