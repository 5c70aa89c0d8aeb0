package com.bumptech.glide

import android.content.Context
import android.view.View
import android.widget.TextView
import app.chat.messages.MessageContentHandler
import com.garnoro.close.R
import content.ChatMessageContent
import app.prefs.AppPreferences
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed

/** Sport texts of the share and result screens. */
object d_2 {

    /**
     * The chat message detail screen's binder of a message kind without its own (a text, a
     * picture): the card shows the message's title and text, without action bars.
     */
    @JvmField
    val f: MessageContentHandler = object : MessageContentHandler {
        override fun bind(view: View, chatMessageContent: ChatMessageContent) {
            val message = chatMessageContent.chatMessage
            view.findViewById<TextView>(R.id.title_text)?.let { setTextOrHide(it, message.title) }
            view.findViewById<TextView>(R.id.message_text)?.let { setTextOrHide(it, message.body ?: message.description) }
            listOf(R.id.title, R.id.description, R.id.icon, R.id.survey_action_view, R.id.shop_product_action_bar, R.id.web_page_action_bar)
                .forEach { id -> view.findViewById<View>(id)?.visibility = View.GONE }
        }

        private fun setTextOrHide(textView: TextView, text: CharSequence?) {
            textView.text = text
            textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }


    /** The sport's name. */
    @JvmStatic
    fun w(sport: Sport, context: Context): String = context.getString(sport.nameRes)

    /** The sport's name as a label (the participant detail's sport); the trailing arguments are the defaults' mask. */
    @JvmStatic
    fun z(sport: Sport, context: Context, @Suppress("UNUSED_PARAMETER") unit: Any?, @Suppress("UNUSED_PARAMETER") mask: Int): String? = w(sport, context)

    /**
     * The unit the sport's pace or speed is given in, from the unit settings: speed sports in the
     * speed unit, swimming per 100 m (or yd), rowing per 500 m, running per km (or mi); "N/A" for
     * multisport races.
     */
    @JvmStatic
    fun y(sport: Sport, context: Context): String {
        val speedUnit = AppPreferences.getSpeedUnit()
        return when (sport) {
            Sport.SWIMMING -> if (AppPreferences.getDistanceUnit() == UnitDistance.MILES) "(min/100yd)" else "(min/100m)"
            Sport.ROWING -> "(min/500m)"
            Sport.RUNNING, Sport.OBSTACLE_RUN -> if (speedUnit == UnitSpeed.MILES_PER_HOUR) "(min/mi)" else "(min/km)"
            Sport.TRIATHLON, Sport.DUATHLON, Sport.MELLAREL, Sport.SNOWBOARDING, Sport.UNKNOWN -> "N/A"
            else -> "(${context.getString(speedUnit.unitResId)})"
        }
    }

    /**
     * The unit the sport's pace or speed is given in, as [y], for the given units (the unit settings
     * where one is null).
     */
    @JvmStatic
    fun x(sport: Sport, context: Context, distanceUnit: UnitDistance?, speedUnit: UnitSpeed?): String {
        val distance = distanceUnit ?: AppPreferences.getDistanceUnit()
        val speed = speedUnit ?: AppPreferences.getSpeedUnit()
        return when (sport) {
            Sport.SWIMMING -> if (distance == UnitDistance.MILES) "(min/100yd)" else "(min/100m)"
            Sport.ROWING -> "(min/500m)"
            Sport.RUNNING, Sport.OBSTACLE_RUN -> if (speed == UnitSpeed.MILES_PER_HOUR) "(min/mi)" else "(min/km)"
            Sport.TRIATHLON, Sport.DUATHLON, Sport.MELLAREL, Sport.SNOWBOARDING, Sport.UNKNOWN -> "N/A"
            else -> "(${context.getString(speed.unitResId)})"
        }
    }
}

/** What the third column of a sport's splits gives: the pace for the sports timed per distance, the speed for the others. */
fun paceLabel(sport: Sport, context: Context): String = context.getString(
    when (sport) {
        Sport.SWIMMING, Sport.ROWING, Sport.RUNNING, Sport.OBSTACLE_RUN -> nu.veldezo.event_core.R.string.plus_race_replay_graph_pace
        else -> nu.veldezo.event_core.R.string.plus_race_replay_graph_speed
    }
)
