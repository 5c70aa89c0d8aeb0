/*
 * Turns an inflated appearance-settings layout root into a FragmentSettingsAppearanceBinding,
 * looking up its three required children by ID.
 */
package settings

import android.view.View
import android.widget.LinearLayout
import callback.Callback
import views.ViewFinder as ViewLookup
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventInput
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding

object AppearanceBindingFunction : Callback {
    override fun invoke(value: Any?): Any? {
        val view = value as View
        // A missing child throws NullPointerException carrying the resource name; a child of the
        // wrong type throws ClassCastException at the cast.
        val input = ViewLookup.findChildViewById(R.id.appearance, view) as EventInput? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.appearance)
        )
        val button = ViewLookup.findChildViewById(R.id.filters, view) as EventActionButton? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.filters)
        )
        val layout = ViewLookup.findChildViewById(R.id.layout, view) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.layout)
        )
        // The root is cast to LinearLayout, so a different root type fails here even when every
        // child was found.
        return FragmentSettingsAppearanceBinding(
            view as LinearLayout,
            input,
            button,
            layout
        )
    }
}
