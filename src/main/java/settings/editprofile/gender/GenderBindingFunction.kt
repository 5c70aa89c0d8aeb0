/*
 * Binds the edit-profile gender layout by resolving the close button, content container, input,
 * loader and save button by ID. It throws a NullPointerException naming any resource that is not
 * found.
 */
package settings.editprofile.gender

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventInput
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileGenderBinding

object GenderBindingFunction : (View) -> FragmentSettingsEditProfileGenderBinding {
    override fun invoke(view: View): FragmentSettingsEditProfileGenderBinding {
        val id = R.id.close_button
        val button = ViewBindings.findChildViewById<EventActionButton>(view, id) ?: throwMissingView(id, view)

        val id2 = R.id.content
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, id2) ?: throwMissingView(id2, view)

        val id3 = R.id.input
        val input = ViewBindings.findChildViewById<EventInput>(view, id3) ?: throwMissingView(id3, view)

        val id4 = R.id.loader
        val loader = ViewBindings.findChildViewById<ProgressBar>(view, id4) ?: throwMissingView(id4, view)

        val id5 = R.id.save_button
        val button2 = ViewBindings.findChildViewById<EventButton>(view, id5) ?: throwMissingView(id5, view)
        // The root must be a LinearLayout, or the cast throws ClassCastException. The arguments
        // follow the constructor order: root, close button, content, input, loader, save button.
        return FragmentSettingsEditProfileGenderBinding(view as LinearLayout,button, layout, input, loader, button2)
    }
}

/**
 * Returns Nothing, so the elvis fallbacks keep each view non-null. getResourceName itself throws
 * Resources.NotFoundException if the ID is unknown to the resources.
 */
private fun throwMissingView(id: Int, view: View): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
