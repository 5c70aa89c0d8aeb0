/*
 * Toggles text between a short and a longer form, and the constructor used sets the type. The
 * first constructor expands or collapses an event description TextView through the detail
 * fragment. The second hands a survey and a line count to a chat screen. Both store their objects
 * in shared Any fields, so onClick casts them back by type; in type 0, the field named survey
 * holds the fragment.
 */
package app.eventdetail

import android.view.View
import android.widget.TextView
import com.garnoro.close.ui.chat.ChatFragment
import relation.SurveyFull
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

class ExpandableTextClickListener : View.OnClickListener {
    private val type: kotlin.Int
    private val target: Any
    private val lines: kotlin.Int
    private val survey: Any

    constructor(
        target: TextView,
        lines: kotlin.Int,
        fragment: EventDetailBottomSheetFragment,
    ) : super() {
        this.type = 0
        this.target = target
        this.lines = lines
        this.survey = fragment
    }

    constructor(
        target: ChatFragment,
        survey: SurveyFull,
        lines: kotlin.Int,
    ) : super() {
        this.type = 1
        this.target = target
        this.survey = survey
        this.lines = lines
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val target = target as TextView

                if (target.maxLines == 3) {
                    (survey as EventDetailBottomSheetFragment).fadeAndResize(
                        target,
                        lines,
                        target.measuredHeight / 3 * lines,
                    )

                    (survey as EventDetailBottomSheetFragment).binding.showMoreButton.setText(nu.veldezo.event_core.R.string.event_detail_description_less)
                } else {
                    (survey as EventDetailBottomSheetFragment).fadeAndResize(
                        target,
                        3,
                        target.measuredHeight / lines * 3,
                    )

                    (survey as EventDetailBottomSheetFragment).binding.showMoreButton.setText(nu.veldezo.event_core.R.string.event_detail_description_more)
                }
            }

            else -> {
                val target = target as ChatFragment
                val survey = survey as SurveyFull

                target.changeSurvey(survey, lines)
            }
        }
    }
}
