package app.selfie

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import event.state.EventState
import java.time.Duration
import nu.veldezo.event_core.data.model.DynamicOverlayData
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import durations.durationToPaceString

/** The race a dynamic overlay writes the participant's result for; null while the participant has none. */
val Participant.details: Race?
    get() = race

/** The dynamic overlay of the open event (its overlay type). */
fun EventState.getOverlayData(): DynamicOverlayData = DynamicOverlayData(eventFlow.value?.overlayType)

/**
 * The participant's part of a dynamic overlay: name, start number, race and, once finished, the
 * time from start to finish, in white at the bottom of the picture.
 */
fun DynamicOverlayData.getOverlayView(context: Context, participant: Participant): View {
    val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        setPadding(48, 48, 48, 64)
    }
    fun line(text: String, size: Float) = TextView(context).apply {
        this.text = text
        textSize = size
        setTextColor(Color.WHITE)
        setShadowLayer(4f, 0f, 2f, Color.BLACK)
        gravity = Gravity.CENTER_HORIZONTAL
        layout.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
    line(participant.fullName, 36f)
    participant.startNumber?.let { line("#$it", 24f) }
    participant.details?.let { line(it.name, 24f) }
    participant.finishTime?.let { finish ->
        val time = Duration.between(participant.start, finish)
        line(durationToPaceString(time, alwaysShowHours = true), 40f)
    }
    return layout
}

/** The dynamic overlay of the open event, under the name the share pages read. */
fun EventState.overlayData(): DynamicOverlayData = getOverlayData()
