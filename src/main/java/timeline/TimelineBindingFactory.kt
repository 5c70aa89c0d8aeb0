/*
 * Builds the timeline fragment's binding from an already inflated root view. It looks up each
 * child by resource id and casts it to its expected widget type. The root itself must be the
 * EventSwipeRefreshLayout, and it fills both the root slot and the swipeRefresh slot of the
 * binding. Any absent id stops the build through missing, so a binding is only returned when every
 * view is found.
 */
package timeline

import databinding.FragmentTimelineBinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import views.ViewFinder as ViewLookup

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventSwipeRefreshLayout

class TimelineBindingFactory {

    companion object {

        /**
         * Function reference to bind, for callers that take a (View) -> FragmentTimelineBinding
         * instead of calling bind directly.
         */
        val binder: (View) -> FragmentTimelineBinding = { view -> bind(view) }

        fun bind(view: View): FragmentTimelineBinding {
            // Each lookup uses a nullable cast, so a missing view yields null and reaches missing.
            // A view present under the id but of another type throws ClassCastException instead.
            val appBar = ViewLookup.findChildViewById(R.id.appBar, view) as AppBarLayout? ?: missing(view, R.id.appBar)
            val back = ViewLookup.findChildViewById(R.id.back, view) as ImageView? ?: missing(view, R.id.back)
            val container = ViewLookup.findChildViewById(R.id.container, view) as FrameLayout? ?: missing(view, R.id.container)
            val coordinator = ViewLookup.findChildViewById(R.id.coordinator, view) as CoordinatorLayout? ?: missing(view, R.id.coordinator)
            val divider = ViewLookup.findChildViewById(R.id.divider, view) as View? ?: missing(view, R.id.divider)
            val featuredRecyclerView = ViewLookup.findChildViewById(R.id.featuredRecyclerView, view) as RecyclerView? ?: missing(view, R.id.featuredRecyclerView)
            val headerContainer = ViewLookup.findChildViewById(R.id.headerContainer, view) as LinearLayout? ?: missing(view, R.id.headerContainer)
            val recyclerHeader = ViewLookup.findChildViewById(R.id.recyclerHeader, view) as RecyclerView? ?: missing(view, R.id.recyclerHeader)
            val raceUpdatesCard = ViewLookup.findChildViewById(R.id.raceUpdatesCard, view) as CardView? ?: missing(view, R.id.raceUpdatesCard)
            // The root is cast without a lookup, so a root of any other type throws
            // ClassCastException before the remaining views are resolved.
            val swipeRefresh: EventSwipeRefreshLayout = view as EventSwipeRefreshLayout
            val recyclerView = ViewLookup.findChildViewById(R.id.recyclerView, view) as RecyclerView? ?: missing(view, R.id.recyclerView)
            val title = ViewLookup.findChildViewById(R.id.title, view) as ComposeView? ?: missing(view, R.id.title)
            val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as CollapsingToolbarLayout? ?: missing(view, R.id.toolbar)
            return FragmentTimelineBinding(
                swipeRefresh,
                appBar,
                back,
                container,
                coordinator,
                divider,
                featuredRecyclerView,
                headerContainer,
                recyclerHeader,
                raceUpdatesCard,
                swipeRefresh,
                recyclerView,
                title,
                toolbar
            )
        }

        /**
         * Returns Nothing so it can sit on the right of ?: and let each val stay non-null. The
         * message carries the full resource name of the id, not the raw integer.
         */
        private fun missing(view: View, @IdRes id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
