/*
 * Builds the search screen's binding by finding each required child of the root by id, in the
 * binding constructor's parameter order. It throws a NullPointerException naming the first missing
 * view's resource. The root has to be a ConstraintLayout or the cast fails.
 */
package ranking

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding

object SearchRankingsBinder {
    fun bind(root: View): FragmentSearchRankingsBinding {
        return FragmentSearchRankingsBinding(
            root as ConstraintLayout,
            ViewFinder.findChildView(R.id.close_button, root) ?: root.missingView(R.id.close_button),
            ViewFinder.findChildView(R.id.done_button, root) ?: root.missingView(R.id.done_button),
            ViewFinder.findChildView(R.id.results_list, root) ?: root.missingView(R.id.results_list),
            ViewFinder.findChildView(R.id.search_container, root) ?: root.missingView(R.id.search_container),
            ViewFinder.findChildView(R.id.search_input, root) ?: root.missingView(R.id.search_input),
            ViewFinder.findChildView(R.id.swipe_refresh, root) ?: root.missingView(R.id.swipe_refresh),
            ViewFinder.findChildView(R.id.swipe_refresh_inset, root) ?: root.missingView(R.id.swipe_refresh_inset)
        )
    }

    /**
     * Returns Nothing, so each elvis branch type-checks against the view type expected at that
     * position.
     */
    private fun View.missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
