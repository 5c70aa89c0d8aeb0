/*
 * Applies screen callbacks by type: 0 and 1 copy typed text into the view model's password and
 * confirmation, and 2 swaps the save button for the loader while loading. Type 3 or any other
 * value shows a nullable error resource on the confirm or password input.
 */
package ui.settings.password

import android.view.View
import kotlin.jvm.functions.Function1 as Callback
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment

class EditPasswordStateObserver(val fragment: SettingsEditProfilePasswordFragment, val type: Int) : Callback<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> fragment.viewModel.password.k(o as String)
            1 -> fragment.viewModel.passwordConfirm.k(o as String)
            2 -> {
                val loading = o as Boolean
                fragment.binding.saveButton.visibility = if (!loading) View.VISIBLE else View.GONE
                fragment.binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
            }
            3 -> fragment.binding.confirm.setError(o as Int?)
            else -> fragment.binding.password.setError(o as Int?)
        }
        return Unit
    }
}
