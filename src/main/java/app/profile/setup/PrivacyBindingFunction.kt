/*
 * Binds the privacy setup page. Six child views are looked up by id in order, and the root
 * ScrollView, the ConstraintLayout and the two EventButtons go into a
 * FragmentProfileSetupPrivacyBinding. The TextView and ImageView lookups keep nothing, but they
 * still make binding fail if those views are missing.
 */
package app.profile.setup

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.binding.FragmentProfileSetupPrivacyBinding
import views.ViewFinder
import nu.veldezo.event_core.components.EventButton

object PrivacyBindingFunction : (Any) -> Any {
    override fun invoke(view: Any): Any {
        view as View
        // Reusing i lets each NullPointerException name the resource id that failed, and the first
        // absent view stops binding.
        var i = 0x7f0a01de
        val layout = ViewFinder.findChildViewById(i, view) as ConstraintLayout? ?: throw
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
        i = 0x7f0a04f3
        val firstButton = ViewFinder.findChildViewById(i, view) as EventButton? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        i = 0x7f0a050a
        val secondButton = ViewFinder.findChildViewById(i, view) as EventButton? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        // A root that is not a ScrollView fails here, after five successful lookups. The
        // ScrollView then serves as both the first and the last binding argument.
        view as ScrollView
        i = 0x7f0a06e0
        ViewFinder.findChildViewById(i, view) as TextView? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        return FragmentProfileSetupPrivacyBinding(view, layout, firstButton, secondButton, view)
    }
}
