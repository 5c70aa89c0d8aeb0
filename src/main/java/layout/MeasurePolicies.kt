package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Column's measure policy under this name. */
object ColumnLayouts {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        w0.s_2.a(arrangement, alignment, composer, changed)
}

/** Row's measure policy under this name. */
object RowLayouts {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        w0.c0_2.a(arrangement, alignment, composer, changed)
}

/** Row's measure policy under this name. */
object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        w0.c0_2.a(arrangement, alignment, composer, changed)
}

/** Box's measure policy under this name. */
object BoxLayouts {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = w0.n_2.d(alignment, propagateMinConstraints)
}

/** Box's measure policy under this name. */
object BoxPolicies {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = w0.n_2.d(alignment, propagateMinConstraints)
}

/** Column's measure policy under the name the lowered screens call it by. */
typealias ColumnPolicies = ColumnLayouts
