/*
 * Applies observed gender-screen state to the binding, chosen by type. Type 0 treats the value as
 * a loading flag, 1 as the chosen gender, and anything else as a nullable error string ID.
 */
package settings.editprofile.gender

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment
import nu.veldezo.shared.data.model.Gender

class GenderStateObserver(val fragment: SettingsEditProfileGenderFragment, private val type: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (type) {
            0 -> {
                // While loading, the loader replaces the save button, so exactly one of the two is
                // visible.
                val loading = value as Boolean
                fragment.binding.apply {
                    saveButton.isVisible = !loading
                    loader.isVisible = loading
                }
                // Unit is returned because the function type requires Any.
                Unit
            }
            1 -> {
                val gender = value as Gender
                fragment.binding.apply {
                    input.setText(gender.translatedName)
                }
                Unit
            }
            else -> {
                val errorId = value as Int?
                fragment.binding.apply {
                    input.setError(errorId)
                }
                Unit
            }
        }
    }
}
