/*
 * Reacts to values observed on the start number screen, with caseIndex fixed when the observer is
 * attached. It sets button visibility, text and enabled state from the validity flag, and it feeds
 * typed text into startNumberViewModel. It also turns each StartNumberState into subtitle, message
 * and status icon updates. Every state branch except HttpError writes back through
 * setStartNumberValid, so the flag watched by cases 0 and 3 follows the latest state.
 */
package app.profile.setup

import android.widget.ImageView
import android.widget.TextView
import dates.DateFormatting
import java.time.format.FormatStyle
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import startnumber.StartNumberState
import theme.ThemeColors

// Observer shared by the start number screen; caseIndex picks which value is being observed.
class StartNumberObserver(
    val fragment: ProfileSetupStartNumberFragment,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val startNumberValid = o as Boolean
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so a valid number hides the
                // skip button; the next button's label also depends on the fragment's deferred
                // flag.
                fragment.binding.skipButton.visibility = if (startNumberValid) 8 else 0
                val text = if (startNumberValid) (if (fragment.deferred.value as Boolean) 2132017578 else 2132017586) else 2132018211
                fragment.binding.nextButton.setText(text)
            }
            1 -> {
                val s = o as String
                // Forwards each typed string to the view model's input holder, without touching
                // any view.
                fragment.startNumberViewModel.startNumberInput.k(s)
            }
            2 -> {
                // Any value observed here hides the status icon and marks the number invalid; the
                // value itself is ignored.
                fragment.binding.startNumber.statusIcon.visibility = 8
                fragment.startNumberViewModel.setStartNumberValid(false)
            }
            3 -> {
                val startNumberValid = o as Boolean
                val button: EventButton = fragment.binding.nextButton
                // The next button is enabled exactly when the observed flag is true.
                button.isEnabled = startNumberValid
            }
            else -> {
                val startNumberState = o as StartNumberState
                if (startNumberState is StartNumberState.Empty) {
                    fragment.binding.subtitle.text = fragment.getString(2132018222)
                    (fragment.binding.startNumber.message as TextView).setText(2132018214)
                    fragment.binding.startNumber.statusIcon.visibility = 8
                    fragment.startNumberViewModel.setStartNumberValid(false)
                } else if (startNumberState is StartNumberState.Success) {
                    fragment.binding.subtitle.setText(2132018213)
                    val message = fragment.binding.startNumber.message as TextView
                    val race: Race? = startNumberState.participant.race
                    var date = ""
                    // A missing race leaves both format arguments blank, but the message is still
                    // shown.
                    val name = race?.name ?: ""
                    if (race != null) {
                        val style = FormatStyle.LONG
                        date = DateFormatting.format(race.date, style)
                    }
                    message.text = fragment.getString(2132018212, name, date)
                    val icon: ImageView = fragment.binding.startNumber.statusIcon
                    icon.setImageResource(2131231473)
                    icon.imageTintList = ThemeColors.successTint()
                    icon.visibility = 0
                    fragment.startNumberViewModel.setStartNumberValid(true)
                } else if (startNumberState is StartNumberState.Unmatched) {
                    fragment.binding.subtitle.setText(2132018219)
                    (fragment.binding.startNumber.message as TextView).setText(2132018218)
                    val icon: ImageView = fragment.binding.startNumber.statusIcon
                    icon.setImageResource(2131231595)
                    icon.imageTintList = ThemeColors.warningTint()
                    icon.visibility = 0
                    // An unmatched number still counts as valid, shown with a warning icon instead
                    // of the success one.
                    fragment.startNumberViewModel.setStartNumberValid(true)
                } else if (startNumberState is StartNumberState.HttpError) {
                    val code = startNumberState.code
                    // Only 409 and 422 change the texts and clear the entered number; any other
                    // code leaves the views as they are, though every HTTP error marks the number
                    // invalid below.
                    if (code != 409) {
                        if (code == 422) {
                            fragment.binding.subtitle.setText(2132018217)
                            (fragment.binding.startNumber.message as TextView).setText(2132018224)
                            fragment.binding.startNumber.statusIcon.visibility = 8
                            fragment.startNumberViewModel.clearStartNumber()
                        }
                    } else {
                        fragment.binding.subtitle.setText(2132018210)
                        (fragment.binding.startNumber.message as TextView).setText(2132018209)
                        fragment.binding.startNumber.statusIcon.visibility = 8
                        fragment.startNumberViewModel.clearStartNumber()
                    }
                    fragment.startNumberViewModel.setStartNumberValid(false)
                } else {
                    // Any state outside Empty, Success, Unmatched, HttpError and Failure throws
                    // NoWhenBranchMatchedException.
                    if (startNumberState !is StartNumberState.Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Unlike 409 and 422, a failure keeps the entered number and leaves the status
                    // icon untouched.
                    fragment.binding.subtitle.setText(2132018227)
                    (fragment.binding.startNumber.message as TextView).setText(2132018224)
                    fragment.startNumberViewModel.setStartNumberValid(false)
                }
            }
        }
        return Unit
    }
}
