package nu.veldezo.event_core.data.model

import durations.durationToPaceString
import com.squareup.moshi.JsonClass
import app.prefs.AppPreferences
import java.time.Duration

/**
 * Split data class.
 */
@JsonClass(generateAdapter = true)
data class Split(
    /** Split name. */
    val split_name: String,
    /** Pace. */
    val pace: Long,
    /** Speed in meters per second. */
    val speed: Double = 0.0,
    /** Split progress in percentage. */
    val percentage: Double,
    /** Split passing time. */
    val passing: Duration
) {
    /**
     * Formats the pace scaled by the pace factor of [unit].
     * @return "-" if the pace is not positive.
     */
    fun formatPace(unit: UnitDistance): String {
        // A non-positive pace has no value to show, so it is rendered as "-".
        return if (pace > 0) {
            // The scaled pace is truncated to whole milliseconds before formatting.
            durationToPaceString(Duration.ofMillis((pace * unit.paceFactor).toLong()), false, true, null, 20)
        } else "-"
    }

    companion object {
        /**
         * Formats the pace of [split] multiplied by 500 as a duration in milliseconds.
         */
        @JvmStatic
        fun formatSplitTime(split: Split): String {
            val unit = AppPreferences.getDistanceUnit()
            return durationToPaceString(Duration.ofMillis(split.pace * 500), false, true, null, 20)
        }

        /**
         * Formats the pace of [split] for the selected distance unit.
         * @return "-" if the pace is not positive.
         */
        @JvmStatic
        fun formatPaceForUnit(split: Split): String {
            val unit = AppPreferences.getDistanceUnit()

            // A non-positive pace is shown as "-" instead of being scaled.
            return if (split.pace > 0) {
                val factor = (split.pace * unit.paceFactor).toLong()
                // For KILOMETERS, Long / Int is integer division and truncates; for MILES the
                // result is a Double. Both are cut to whole milliseconds below.
                val format = when (unit) {
                    UnitDistance.KILOMETERS -> factor / 10
                    UnitDistance.MILES -> factor / 10.936
                }

                durationToPaceString(Duration.ofMillis(format.toLong()), false, true, null, 20)
            } else "-"
        }

        /**
         * Formats the speed of [split] in km/h or mph, depending on the selected distance unit.
         * @return "-" if the speed is not positive.
         */
        @JvmStatic
        fun formatSpeedForUnit(split: Split): String {
            val unit = AppPreferences.getDistanceUnit()
            return if (split.speed > 0.0) {
                // Multiplying by 3.6 turns meters per second into km/h, e.g. 5.0 m/s gives 18.0
                // km/h, and 11.18 mph after the MILES factor.
                var speedKmh = split.speed * 3.6
                speedKmh = when (unit) {
                    UnitDistance.KILOMETERS -> speedKmh
                    UnitDistance.MILES -> speedKmh * 0.621371
                }
                "%.2f".format(speedKmh)
            } else "-"
        }
    }
}
