/*
 * Lists the sports an event can have, each with a string key, Android icon, name and color
 * resources, and a flag. Moshi maps each constant to and from a JSON string through its @Json
 * name. The key property is separate and is not what Moshi matches. getColor turns the color
 * resource into a color value for a given Context. speedDifferenceThreshold gives a speed
 * threshold for each sport in meters per second.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import nu.veldezo.event_core.R

/**
 * The annotations let Android lint check that each id has the right resource type. isMellaRel is
 * true for exactly three constants: TRIATHLON, DUATHLON and MELLAREL.
 */
enum class Sport(
    val key: String,
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    @ColorRes val colorRes: Int,
    val isMellaRel: Boolean
) {
    @Json(name = "running")
    RUNNING(
        key = "running",
        iconRes = R.drawable.ic_sport_running,
        nameRes = R.string.sport_running,
        colorRes = R.color.sport_color_running,
        isMellaRel = false,
    ),

    @Json(name = "cycling")
    CYCLING(
        key = "cycling",
        iconRes = R.drawable.ic_sport_cycling,
        nameRes = R.string.sport_cycling,
        colorRes = R.color.sport_color_cycling,
        isMellaRel = false,
    ),

    @Json(name = "swimming")
    SWIMMING(
        key = "swimming",
        iconRes = R.drawable.ic_sport_swimming,
        nameRes = R.string.sport_swimming,
        colorRes = R.color.sport_color_swimming,
        isMellaRel = false,
    ),

    @Json(name = "walking")
    WALKING(
        key = "walking",
        iconRes = R.drawable.ic_sport_walking,
        nameRes = R.string.sport_walking,
        colorRes = R.color.sport_color_walking,
        isMellaRel = false,
    ),

    @Json(name = "triathlon")
    TRIATHLON(
        key = "triathlon",
        iconRes = R.drawable.ic_sport_triathlon,
        nameRes = R.string.sport_triathlon,
        colorRes = R.color.sport_color_triathlon,
        isMellaRel = true,
    ),

    @Json(name = "inline_skating")
    INLINE_SKATING(
        key = "inline_skating",
        iconRes = R.drawable.ic_sport_inline_skating,
        nameRes = R.string.sport_inline_skating,
        colorRes = R.color.sport_color_inline_skating,
        isMellaRel = false,
    ),

    @Json(name = "ice_skating")
    ICE_SKATING(
        key = "ice_skating",
        iconRes = R.drawable.ic_sport_ice_skating,
        nameRes = R.string.sport_ice_skating,
        colorRes = R.color.sport_color_ice_skating,
        isMellaRel = false,
    ),

    @Json(name = "obstacle_run")
    OBSTACLE_RUN(
        key = "obstacle_run",
        iconRes = R.drawable.ic_sport_obstacle_run,
        nameRes = R.string.sport_obstacle_run,
        colorRes = R.color.sport_color_obstacle_run,
        isMellaRel = false,
    ),

    @Json(name = "duathlon")
    DUATHLON(
        key = "biathlon",
        iconRes = R.drawable.ic_sport_duathlon,
        nameRes = R.string.sport_duathlon,
        colorRes = R.color.sport_color_duathlon,
        isMellaRel = true,
    ),

    @Json(name = "handcycle_race")
    HANDCYCLE_RACE(
        key = "handcycle_race",
        iconRes = R.drawable.ic_sport_handcycle_race,
        nameRes = R.string.sport_handcycle_race,
        colorRes = R.color.sport_color_handcycle_race,
        isMellaRel = false,
    ),

    @Json(name = "wheelchair_race")
    WHEELCHAIR_RACE(
        key = "wheelchair_race",
        iconRes = R.drawable.ic_sport_wheelchair_race,
        nameRes = R.string.sport_wheelchair_race,
        colorRes = R.color.sport_color_wheelchair_race,
        isMellaRel = false,
    ),

    @Json(name = "motorsport")
    MOTOR_SPORTS(
        key = "motorsport",
        iconRes = R.drawable.ic_sport_motor_sport,
        nameRes = R.string.ob_motor_sports,
        colorRes = R.color.sport_color_motor_sport,
        isMellaRel = false,
    ),

    @Json(name = "mountain_biking")
    MOUNTAIN_BIKE(
        key = "mountain_bike",
        iconRes = R.drawable.ic_sport_mountain_biking,
        nameRes = R.string.ob_mountain_biking,
        colorRes = R.color.sport_color_mountain_biking,
        isMellaRel = false,
    ),

    @Json(name = "cross_country_skiing_biathlon")
    CROSS_COUNTRY_SKIING_BIATHLON(
        key = "cross_country_skiing_biathlon",
        iconRes = R.drawable.ic_sport_cross_country_skiing,
        nameRes = R.string.ob_cross_country_skiing_biathlon,
        colorRes = R.color.sport_color_cross_country_skiing_biathlon,
        isMellaRel = false,
    ),

    @Json(name = "horse_racing")
    HORSE_RACING(
        key = "horse_riding",
        iconRes = R.drawable.ic_sport_horse_racing,
        nameRes = R.string.ob_horse_racing,
        colorRes = R.color.sport_color_horse_racing,
        isMellaRel = false,
    ),

    @Json(name = "alpine_skiing_snowboard")
    ALPINE_SKIING_SNOWBOARD(
        key = "alpine_skiing_snowboard",
        iconRes = R.drawable.ic_sport_alpine_skiing,
        nameRes = R.string.ob_alpine_skiing_snowboard,
        colorRes = R.color.sport_color_alpine_skiing_snowboard,
        isMellaRel = false,
    ),

    @Json(name = "canoe_kayak")
    CANOE_KAYAK(
        key = "canoe_kayak",
        iconRes = R.drawable.ic_sport_canoe_kayak,
        nameRes = R.string.ob_canoe_kayak,
        colorRes = R.color.sport_color_canoe_kayak,
        isMellaRel = false,
    ),

    @Json(name = "rowing")
    ROWING(
        key = "rowing",
        iconRes = R.drawable.ic_sport_rowing,
        nameRes = R.string.ob_rowing,
        colorRes = R.color.sport_color_rowing,
        isMellaRel = false,
    ),

    @Json(name = "snowboarding")
    SNOWBOARDING(
        key = "snowboard",
        iconRes = R.drawable.ic_sport_snowboarding,
        nameRes = R.string.ob_snowboarding,
        colorRes = R.color.sport_color_snowboarding,
        isMellaRel = false,
    ),

    @Json(name = "other")
    OTHER_SPORTS(
        key = "other",
        iconRes = R.drawable.ic_sport_other,
        nameRes = R.string.ob_other_sports,
        colorRes = R.color.sport_color_other_sports,
        isMellaRel = false,
    ),

    /**
     * MELLAREL reuses the triathlon icon but has its own name and color.
     */
    @Json(name = "mellarel")
    MELLAREL(
        key = "mellarel",
        iconRes = R.drawable.ic_sport_triathlon,
        nameRes = R.string.ob_mellarel,
        colorRes = R.color.sport_color_mellarel,
        isMellaRel = true,
    ),

    UNKNOWN(
        key = "unknown",
        iconRes = R.drawable.ic_sport_unknown,
        nameRes = R.string.sport_unknown,
        colorRes = R.color.sport_color_unknown,
        isMellaRel = false,
    );

    /**
     * Resolves colorRes through Context.getColor, which applies the context's theme and throws
     * Resources.NotFoundException if the id does not exist. The result is a packed ARGB int, not a
     * resource id.
     */
    fun getColor(context: Context) = context.getColor(colorRes)

    // in meters per second
    val speedDifferenceThreshold: Double
        get() = when (this) {
            // Multiplying by 3.6 converts these values to km/h, so OTHER_SPORTS's 10.0 is 36 km/h.
            // Sports not named in any branch fall to the else value of 4.0: TRIATHLON,
            // HANDCYCLE_RACE, WHEELCHAIR_RACE, CROSS_COUNTRY_SKIING_BIATHLON, CANOE_KAYAK, ROWING,
            // MELLAREL and UNKNOWN. Any constant added later without its own branch also gets 4.0.
            OTHER_SPORTS -> 10.0
            // 2.8 m/s is about 10 km/h.
            WALKING, OBSTACLE_RUN -> 2.8
            // 4.2 m/s is about 15.1 km/h, just above the 4.0 fallback.
            RUNNING -> 4.2
            // 0.6 m/s is about 2.2 km/h, the lowest threshold.
            SWIMMING -> 0.6
            INLINE_SKATING, DUATHLON -> 11.1 // 40 km/h
            HORSE_RACING -> 8.0 // 29 km/h
            CYCLING, ICE_SKATING -> 16.7 // 60 km/h
            MOUNTAIN_BIKE -> 15.0 // 54 km/h
            ALPINE_SKIING_SNOWBOARD, SNOWBOARDING -> 20.0 // 72 km/h
            // 50.0 m/s is 180 km/h, the highest threshold.
            MOTOR_SPORTS -> 50.0
            else -> 4.0
        }
}
