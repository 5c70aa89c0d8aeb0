/*
 * Turns an inflated notifications layout root into a FragmentNotificationsBinding, resolving its
 * four required child views by ID and failing fast if any is absent.
 */
package notification.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.Callback
import views.ViewFinder as ViewLookup
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventSwipeRefreshLayout
import nu.veldezo.event_core.databinding.FragmentNotificationsBinding

object NotificationsBindingFunction : Callback {
    override fun invoke(value: Any?): Any? {
        // The argument must be the layout root; a value that is not a View throws
        // ClassCastException here.
        val v = value as View
        // Each lookup throws NullPointerException naming the resource when the child is missing; a
        // child of another type fails the cast instead.
        val function = ViewLookup.findChildViewById(R.id.filters, v) as EventActionButton? ?: throw NullPointerException(
            "Missing required view with ID: " + v.resources.getResourceName(R.id.filters)
        )
        val view3 = ViewLookup.findChildViewById(R.id.layout, v) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: " + v.resources.getResourceName(R.id.layout)
        )
        val view2 =
            ViewLookup.findChildViewById(R.id.recyclerView, v) as RecyclerView? ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.recyclerView)
            )
        val view = ViewLookup.findChildViewById(R.id.swipeRefresh, v) as EventSwipeRefreshLayout? ?: throw NullPointerException(
            "Missing required view with ID: " + v.resources.getResourceName(R.id.swipeRefresh)
        )
        // The root itself must be a LinearLayout, since the binding takes it as its first
        // argument.
        return FragmentNotificationsBinding(
            v as LinearLayout,
            function,
            view3,
            view2,
            view
        )
    }
}
