/*
 * Passes each non-null Show from a LiveData to one of two action bars in a CardBinding, choosing
 * the bar by the type given at construction.
 */
package app.chat.messages

import androidx.lifecycle.Observer
import com.garnoro.close.ui.chat.detail.view.SurveyActionView
import com.garnoro.close.ui.chat.detail.view.WebPageActionBar
import databinding.CardBinding
import model.Show

class ActionBarVisibilityObserver(val dialogBinding: CardBinding, val type: Int) : Observer<Show?> {

    override fun onChanged(value: Show?) {
        // Type 0 selects the survey action view, and every other value selects the web page action
        // bar.
        when (type) {
            0 -> {
                if (value != null) {
                    (dialogBinding.surveyActionView as SurveyActionView).setShowBackgroundColor(value)
                }
            }

            else -> {
                if (value != null) {
                    (dialogBinding.webPageActionBar as WebPageActionBar).setShowBackgroundColor(value)
                }
            }
        }
    }

}
