/*
 * Builds the edit-password screen binding by looking up six required child views by ID in turn.
 * Each ID is recorded in i before its lookup, so the exception can name the first one missing. The
 * root view must be a LinearLayout.
 */
package ui.settings.password

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.event.binding.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventInput
import views.ViewFinder as ViewLookup

class EditPasswordBindingFactory {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSettingsEditProfilePasswordBinding {
            var i = R.id.button
            val magicButton = ViewLookup.findChild(R.id.button, view) as EventActionButton?
            if (magicButton != null) {
                i = R.id.button_container
                val checkBoxClickListener2 = ViewLookup.findChild(R.id.button_container, view) as LinearLayout?
                if (checkBoxClickListener2 != null) {
                    i = R.id.confirm
                    // Despite the names, mfaInput2 holds the confirm field and mfaInput holds the
                    // password field.
                    val mfaInput2 = ViewLookup.findChild(R.id.confirm, view) as EventInput?
                    if (mfaInput2 != null) {
                        i = R.id.loader
                        val progressBar = ViewLookup.findChild(R.id.loader, view) as ProgressBar?
                        if (progressBar != null) {
                            i = R.id.password
                            val mfaInput = ViewLookup.findChild(R.id.password, view) as EventInput?
                            if (mfaInput != null) {
                                i = R.id.save_button
                                val eventButton = ViewLookup.findChild(R.id.save_button, view) as EventButton?
                                if (eventButton != null) {
                                    // The constructor takes the views in a different order from
                                    // the lookups: container, loader, action button, save button,
                                    // confirm input, then password input.
                                    return FragmentSettingsEditProfilePasswordBinding(view as LinearLayout, checkBoxClickListener2, progressBar, magicButton, eventButton, mfaInput2, mfaInput)
                                }
                            }
                        }
                    }
                }
            }
            // Thrown when any lookup returned null; for example, a missing loader leaves i at
            // R.id.loader.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        }
    }
}
