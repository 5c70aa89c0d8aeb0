package dateofbirth

import androidx.core.view.isVisible
import formatting.formatDate
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment
import java.time.LocalDate
import java.time.format.FormatStyle

/**
 * The date of birth screen's outputs: kind 0 takes the loading flag, 1 the date to show, and any
 * other kind whether saving is possible.
 */
class DateOfBirthCallback(private val fragment: SettingsEditProfileDateOfBirthFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val binding = fragment.binding
        when (kind) {
            0 -> {
                // The save button and the spinner are never visible together.
                val loading = value as Boolean
                binding.buttonSave.isVisible = !loading
                binding.progressToolbar.isVisible = loading
            }
            1 -> binding.userImageView.text = (value as LocalDate?)?.formatDate(FormatStyle.MEDIUM) ?: ""
            else -> binding.buttonSave.isEnabled = value as Boolean
        }
        return Unit
    }
}
