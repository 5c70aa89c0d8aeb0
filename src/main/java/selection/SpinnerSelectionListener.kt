package selection

import android.view.View
import android.widget.AdapterView
import com.garnoro.close.ui.chat.detail.view.SurveyActionView

/** Tells the survey action view which of its options the spinner shows (the last entry is "none"). */
class SpinnerSelectionListener(private val surveyActionView: SurveyActionView) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        surveyActionView.select(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        surveyActionView.select(-1)
    }
}
