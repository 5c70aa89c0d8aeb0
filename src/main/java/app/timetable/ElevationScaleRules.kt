package app.timetable

private const val ELEVATION_OFFSET = 25.0
private const val ELEVATION_SCALE_FACTOR = 1.1

class ElevationScaleRules : Ab.t_2 {
    /**
     * The axis top is 25 above the largest value; for example, 300 gives 325.
     */
    override fun a(min: Double, max: Double, extraStore: Gb.g_2): Double = max + ELEVATION_OFFSET

    override fun b(value: Double, extraStore: Gb.g_2): Double = value

    override fun c(min: Double, max: Double, extraStore: Gb.g_2): Double {
        // The bottom moves away from zero: -100 gives -110, and 100 gives about 90.9.
        return if (min in Double.NEGATIVE_INFINITY..-0.0) min * ELEVATION_SCALE_FACTOR
        else min / ELEVATION_SCALE_FACTOR
    }

    override fun d(value: Double, extraStore: Gb.g_2): Double = value
}
