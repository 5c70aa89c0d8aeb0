package app.chat.messages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionClickListener
import com.garnoro.close.ui.chat.ChatFragment
import relation.SurveyFull

/**
 * A survey row of the chat with a button that takes back the user's unsent edits: [surveyHost]
 * restores the survey to its last saved or sent state.
 */
class SurveyViewHolder(
    itemView: View,
    val surveyHost: ChatFragment,
) : RecyclerView.ViewHolder(itemView) {

    /** Lets [recoverButton] restore [survey]. */
    fun bind(survey: SurveyFull, recoverButton: View) {
        recoverButton.setOnClickListener(ActionClickListener(22, this, survey))
    }
}
