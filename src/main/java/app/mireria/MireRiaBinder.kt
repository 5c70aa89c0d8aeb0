/*
 * Builds the screen's view binding from an inflated root by looking up each required child in a
 * fixed order and stopping at the first one that is absent. missingId always holds the ID
 * currently being looked up, so the final exception names exactly the view that broke the chain.
 * calendar, contentContainer, sidePanel and toolbarLayout are only checked for presence and are
 * not kept in the binding. The root itself must be an EventSwipeRefreshLayout, and it fills both
 * the first and the last slot of the binding.
 */
package app.mireria

import app.event.binding.SwipeRefreshBinding
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import views.ViewFinder
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventSwipeRefreshLayout

object MireRiaBinder {
    /**
     * The binder is a lambda value, so it can be passed anywhere a View-to-binding function is
     * expected.
     */
    val BINDER: (View) -> SwipeRefreshBinding = binder@{ view ->
        var missingId = R.id.appBar
        val appBar = ViewFinder.find(R.id.appBar, view) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.appBarContent
            val appBarContent = ViewFinder.find(R.id.appBarContent, view) as ViewStub?
            if (appBarContent != null) {
                missingId = R.id.calendar
                if ((ViewFinder.find(R.id.calendar, view) as FrameLayout?) != null) {
                    missingId = R.id.contentContainer
                    if ((ViewFinder.find(R.id.contentContainer, view) as CoordinatorLayout?) != null) {
                        missingId = R.id.countries
                        val countries = ViewFinder.find(R.id.countries, view) as ConstraintLayout?
                        if (countries != null) {
                            missingId = R.id.list
                            val list = ViewFinder.find(R.id.list, view) as RecyclerView?
                            if (list != null) {
                                missingId = R.id.search
                                val search = ViewFinder.find(R.id.search, view) as LinearLayout?
                                if (search != null) {
                                    missingId = R.id.searchInput
                                    val searchInput = ViewFinder.find(R.id.searchInput, view) as EditText?
                                    if (searchInput != null) {
                                        missingId = R.id.sidePanel
                                        if ((ViewFinder.find(R.id.sidePanel, view) as ImageView?) != null) {
                                            missingId = R.id.sportsFilter
                                            val sportsFilter = ViewFinder.find(R.id.sportsFilter, view) as CoordinatorLayout?
                                            if (sportsFilter != null) {
                                                // This cast runs only after every earlier lookup has
                                                // succeeded. A root of any other type throws
                                                // ClassCastException here instead of the
                                                // missing-view error.
                                                val swipeRefresh = view as EventSwipeRefreshLayout
                                                missingId = R.id.toolbarLayout
                                                if ((ViewFinder.find(R.id.toolbarLayout, view) as CollapsingToolbarLayout?) != null) {
                                                    // Reaching this return means every lookup from
                                                    // appBar to toolbarLayout found its view. For
                                                    // example, a layout without searchInput stops at
                                                    // that check, and the message names searchInput.
                                                    return@binder SwipeRefreshBinding(
                                                        swipeRefresh,
                                                        appBar,
                                                        appBarContent,
                                                        countries,
                                                        list,
                                                        search,
                                                        searchInput,
                                                        sportsFilter,
                                                        swipeRefresh
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns the stored
        // ID into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
