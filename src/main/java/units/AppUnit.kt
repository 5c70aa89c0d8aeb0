package units

import java.text.DecimalFormat

/** A measured value with its unit's label, e.g. 12.5 and "km". */
data class AppUnit(val value: Double, val label: String) {
    companion object {
        private val format = DecimalFormat("#,##0.##")

        /** The value as shown: at most two decimals. */
        @JvmStatic
        fun valueText(unit: AppUnit): String = format.format(unit.value)
    }
}
