package app.survey.ui

import android.view.ViewGroup
import recycler.BaseViewHolder

/** A screen that shows a survey as chat rows through the settings list adapter. */
interface SurveyHost {
    /** Whether the rows show their footer. */
    val chatState: Boolean

    /** Makes the row holders of the survey's view types. */
    val viewHolderFactory: SurveyViewHolderFactory
}

/** Makes a survey row holder of a view type. */
fun interface SurveyViewHolderFactory {
    fun create(viewType: Int, parent: ViewGroup, attachToParent: Boolean): BaseViewHolder
}
