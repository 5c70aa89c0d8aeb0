package numbers

import kotlin.math.abs
import kotlin.math.roundToLong

/** Arithmetic on decimals kept to four places. */
object DecimalMath {
    /** The greatest common divisor of two decimals, to four decimal places (0 when one of them rounds to 0). */
    @JvmStatic
    fun gcd(a: Double, b: Double): Double {
        var x = abs((a * 10_000).roundToLong())
        var y = abs((b * 10_000).roundToLong())
        while (y != 0L) {
            val t = x % y
            x = y
            y = t
        }
        return x / 10_000.0
    }
}
