package w0

import androidx.compose.ui.Modifier
import layout.LayoutWeightElement

/** RowScope as the lowered rows hold it (Compose keeps RowScopeInstance internal). */
object f0_2 {
    @JvmField
    val a_2: RowWeights = RowWeights

    /** RowScope.weight(weight, fill = true). */
    object RowWeights {
        fun a(modifier: Modifier, weight: Float): Modifier = modifier.then(LayoutWeightElement(weight, true))
    }
}
