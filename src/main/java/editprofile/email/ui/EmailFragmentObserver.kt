/*
 * Relays one observed value into the email settings fragment, with mode choosing the target: the
 * view model's email, the save button and loader visibility, or the input's error.
 */
package editprofile.email.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.editprofile.ui.EditProfileViewModel
import kotlin.Function1 as Callback
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

class EmailFragmentObserver(
    val fragment: SettingsEditProfileEmailFragment,
    val mode: Int,
) : Callback<Any?, Any?> {

    // mode 0: email text changed, 1: loading state, otherwise: input error resource
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val email = o as String
                (fragment.viewModel.value as EditProfileViewModel).email.update(email)
            }
            1 -> {
                // The two views swap: true hides the save button and shows the loader, false does
                // the reverse.
                val loading = o as Boolean
                fragment.binding.saveButton.isGone = loading
                fragment.binding.loader.isVisible = loading
            }
            else -> {
                // A null value clears nothing here itself; it is passed through to setError as
                // null.
                fragment.binding.input.setError(o as Int?)
            }
        }
        return Unit
    }
}
