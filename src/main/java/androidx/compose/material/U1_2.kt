package androidx.compose.material

import J1.f_2
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.text.M_2
import androidx.compose.ui.text.TextStyle

/** Material's typography local and text style defaults, as the lowered code calls them. */
object U1_2 {
    /** The default text style the typography's styles start from. */
    @JvmField
    val a = M_2(TextStyle.Default)

    /** The theme's typography (LocalTypography), wrapped as the lowered code reads it. */
    @JvmField
    val b: ProvidableCompositionLocal<T1_2> = compositionLocalWithComputedDefaultOf { T1_2(MaterialLocals.typography().currentValue) }

    /** The style with the default font family where it names none. */
    @JvmStatic
    fun a(style: M_2, family: f_2): M_2 =
        if (style.style.fontFamily != null) style else M_2(style.style.copy(fontFamily = family.family))
}
