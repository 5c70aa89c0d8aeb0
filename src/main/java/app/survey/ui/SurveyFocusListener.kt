package app.survey.ui

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.garnoro.close.ui.chat.ChatFragment
import content.ChatMessageContent
import entities.SurveyQuestion
import relation.SurveyFull

// Pans the window while the survey field has focus, resizes it again afterwards and reports the entered text.
class SurveyFocusListener(val holder: SurveyMessageHolder, private val messageContent: ChatMessageContent, private val surveyFull: SurveyFull,
                          private val question: SurveyQuestion, private val editTextField: EditText) :
    View.OnFocusChangeListener {

    /**
     * Android calls this on both focus gain and loss; the view argument is ignored, so only the
     * constructor fields matter.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val fragment: ChatFragment = holder.fragment
        if (hasFocus) {
            // The safe calls make this do nothing when the fragment has no activity or window.
            fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // The text is read when focus is lost, so an empty field is reported as an empty
            // string, not skipped.
            fragment.surveyTextUnfocusedTracker(
                messageContent.chatMessage, surveyFull, question, editTextField.text.toString())
        }
    }
}
