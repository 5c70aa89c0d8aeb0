package nu.veldezo.event_core.data.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import com.squareup.moshi.Json
import event.state.EventState

/**
 * Colour roles of a timeline header button: the event's colours, none, or the default text colour.
 */
enum class HeaderButtonColor {
    @Json(name = "primary")
    PRIMARY,

    @Json(name = "secondary")
    SECONDARY,

    @Json(name = "transparent")
    TRANSPARENT,

    @Json(name = "default")
    DEFAULT,
    ;

    companion object {
        /** The colour of a role; the default one is the theme's text colour (black). */
        @JvmStatic
        fun colorFor(context: Context, color: HeaderButtonColor): Int = when (color) {
            PRIMARY -> EventState.eventColor
            SECONDARY -> EventState.eventSecondaryColor
            TRANSPARENT -> Color.TRANSPARENT
            DEFAULT -> Color.BLACK
        }

        /** The button background of a role; the default one is white. */
        @JvmStatic
        fun tintFor(color: HeaderButtonColor): ColorStateList = ColorStateList.valueOf(
            if (color == DEFAULT) Color.WHITE else colorFor(EventState.context, color),
        )

        /** The colour of a role, under the name the explore header reads it by. */
        @JvmStatic
        fun resolveColor(context: Context, color: HeaderButtonColor): Int = colorFor(context, color)

        /** The button background of a role, under the name the explore header reads it by. */
        @JvmStatic
        fun toColorStateList(color: HeaderButtonColor): ColorStateList = tintFor(color)
    }
}
