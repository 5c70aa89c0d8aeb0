/*
 * Builds the find-participants screen's view binding from its inflated root view. Each required
 * child is looked up by resource id, and a missing one fails at once with a NullPointerException
 * naming that id's resource. The root must itself be a CoordinatorLayout. The companion's shared
 * instance lets callers pass the binder wherever a (View) -> binding function is expected.
 */
package app.event.ui

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventSwipeRefreshLayout
import app.event.binding.FragmentFindParticipantsBinding
import views.ViewFinder

class FragmentFindParticipantsBinder : (View) -> FragmentFindParticipantsBinding {
    override fun invoke(view: View): FragmentFindParticipantsBinding {
        // Casting to a nullable type lets a missing view reach the elvis throw, while a view of
        // the wrong class still throws ClassCastException.
        val _appBarLayout = ViewFinder.findChildViewById(2131362047, view) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362047)}")

        val _clearFiltersButton = ViewFinder.findChildViewById(2131362051, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362051)}")

        val _findButton = ViewFinder.findChildViewById(2131362074, view) as EventActionButton?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362074)}")

        // The root is not looked up but cast directly, so a root of another class throws
        // ClassCastException.
        val _content = view as CoordinatorLayout

        val _filterCarousel = ViewFinder.findChildViewById(2131363128, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363128)}")

        val _recyclerView = ViewFinder.findChildViewById(2131363148, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363148)}")

        val _scrollToTopButton = ViewFinder.findChildViewById(2131363203, view) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363203)}")

        val _openMenuButton = ViewFinder.findChildViewById(2131363206, view) as EventActionButton?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363206)}")

        val _swipeRefreshLayout = ViewFinder.findChildViewById(2131363455, view) as EventSwipeRefreshLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363455)}")

        // Arguments follow the binding constructor's order, and the root is passed both first and
        // fifth.
        return FragmentFindParticipantsBinding(
                _content,
                _appBarLayout,
                _clearFiltersButton,
                _findButton,
                _content,
                _filterCarousel,
                _recyclerView,
                _scrollToTopButton,
                _openMenuButton,
                _swipeRefreshLayout
        )
    }

    companion object {
        val instance = FragmentFindParticipantsBinder()
    }
}
