/*
 * Handles clicks on the gender edit screen by action code. Code 0 calls o on the navArgs value, 1
 * validates and then saves, and any other code opens a popup menu listing the genders.
 */
package settings.editprofile.gender

import android.view.View
import androidx.appcompat.widget.PopupMenu
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment
import text.createStyledText

class GenderClickListener(
    private val fragment: SettingsEditProfileGenderFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.navArgs.value.o()
            1 -> {
                val viewModel = fragment.viewModel
                // Saving requires a current gender: null sets the required-field error; otherwise
                // the error is cleared before launch runs.
                when (viewModel.currentGender.value) {
                    null -> viewModel.errorId.value = R.string.error_required
                    else -> {
                        viewModel.errorId.value = null
                        viewModel.launch()
                    }
                }
            }
            else -> {
                PopupMenu(fragment.requireContext(), view).apply {
                    fragment.genders.forEachIndexed { index, gender ->
                        val text = gender.translatedName

                        // Each item's ID and order are its index in fragment.genders, which
                        // GenderListener uses to map a clicked item back to its gender.
                        menu.add(
                            0,
                            index,
                            index,
                            fragment.requireContext().createStyledText(
                                fragment.getString(text)
                            )
                        )
                    }

                    setOnMenuItemClickListener(GenderListener(fragment))
                    show()
                }
            }
        }
    }

}
