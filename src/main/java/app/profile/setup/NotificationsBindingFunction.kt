/*
 * Binds the notification setup page. It checks four child views of the root, then two bars inside
 * the fourth, and wraps each bar in a BottomBarBinding. The bars and their container are grouped
 * in a LoadingButtonBinding, which goes into FragmentProfileSetupNotificationsBinding together
 * with the ScrollView root, the layout, the button and the title.
 */
package app.profile.setup

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BottomBarBinding
import app.binding.LoadingButtonBinding
import app.event.binding.FragmentProfileSetupNotificationsBinding
import views.ViewFinder
import nu.veldezo.event_core.components.EventButton

object NotificationsBindingFunction : (Any) -> Any {
    override fun invoke(view: Any): Any {
        view as View
        // Each lookup reuses i so that a missing view's NullPointerException names its own
        // resource id. Lookups stop at the first failure.
        var i = 0x7f0a01de
        val layout = ViewFinder.findChildViewById(i, view) as ConstraintLayout? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        i = 0x7f0a0472
        val button = ViewFinder.findChildViewById(i, view) as EventButton? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        i = 0x7f0a06e0
        val title = ViewFinder.findChildViewById(i, view) as TextView? ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        i = 0x7f0a06ec
        // The container is kept as a plain View here. It must be a LinearLayout, but the cast in
        // the LoadingButtonBinding call enforces this only after both bars are found.
        val container = ViewFinder.findChildViewById(i, view) ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(i))
            )
        // Views inside the included layout are reported against the included layout's resources
        var innerId = 0x7f0a033c
        val firstBar = ViewFinder.findChildViewById(innerId, container) ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(container.getResources().getResourceName(innerId))
            )
        val firstBinding = BottomBarBinding.bind(firstBar)
        innerId = 0x7f0a03ea
        val secondBar = ViewFinder.findChildViewById(innerId, container) ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(container.getResources().getResourceName(innerId))
            )
        val secondBinding = BottomBarBinding.bind(secondBar)
        val bars = LoadingButtonBinding(container as LinearLayout, firstBinding, secondBinding, 9)
        // The root cast to ScrollView is the last check, so a different root type throws
        // ClassCastException only after every lookup has succeeded.
        return FragmentProfileSetupNotificationsBinding(view as ScrollView, layout, button, title, bars)
    }
}
