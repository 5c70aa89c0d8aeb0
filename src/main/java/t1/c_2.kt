package t1

import androidx.compose.ui.input.pointer.util.VelocityTracker1D

/**
 * A one-axis velocity tracker (Compose's VelocityTracker1D): a() adds a sample, [d] the sample slots
 * and [e] their count; setting [e] to 0 starts the tracking anew.
 */
class c_2 {
    @JvmField
    val tracker = VelocityTracker1D(false)

    @JvmField
    val d: Array<Any?> = arrayOfNulls(20)

    var e: Int = 0
        set(value) {
            if (value == 0) tracker.resetTracking()
            field = value
        }

    /** Adds the sample [dataPoint] taken at [time]. */
    fun a(dataPoint: Float, time: Long) {
        tracker.addDataPoint(time, dataPoint)
        d[e % d.size] = dataPoint
        e++
    }

    /** The velocity from the samples, in units per second. */
    fun velocity(): Float = tracker.calculateVelocity()
}
