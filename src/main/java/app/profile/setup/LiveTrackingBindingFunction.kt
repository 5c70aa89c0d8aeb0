/*
 * Binds the live tracking setup page's view tree. It looks up six child views by id in a fixed
 * order, then wraps the root, the ConstraintLayout and the EventButton in a
 * FragmentProfileSetupLiveTrackingBinding. The lookups whose results are dropped still make
 * binding fail when their view is absent.
 */
package app.profile.setup

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.binding.FragmentProfileSetupLiveTrackingBinding
import views.ViewFinder
import nu.veldezo.event_core.components.EventButton

object LiveTrackingBindingFunction : (Any) -> Any {
    override fun invoke(view: Any): Any {
        view as View
        // The id is kept in i so the exception names exactly the id whose view was not found. The
        // first missing view in this order ends binding with a NullPointerException.
        var i = 0x7f0a01de
        val layout = ViewFinder.findChildViewById(i, view) as ConstraintLayout? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        i = 0x7f0a01e3
        val button = ViewFinder.findChildViewById(i, view) as EventButton? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        i = 0x7f0a021b
        ViewFinder.findChildViewById(i, view) as TextView? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        i = 0x7f0a0392
        ViewFinder.findChildViewById(i, view) as ImageView? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        // The root must be a ScrollView, and this cast throws ClassCastException only after the
        // four lookups above have passed. The same ScrollView is then passed as both the first and
        // the last binding argument.
        view as ScrollView
        i = 0x7f0a066f
        ViewFinder.findChildViewById(i, view) as TextView? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        i = 0x7f0a06e0
        ViewFinder.findChildViewById(i, view) as TextView? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        return FragmentProfileSetupLiveTrackingBinding(view, layout, button, view)
    }
}
