/*
 * Handles clicks on the start number screen's buttons, with caseIndex fixed when the listener is
 * attached. Index 0 moves on only after the start number is verified. Every other index moves on
 * at once through the shared ProfileSetupViewModel4.
 */
package app.profile.setup

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

// Click handler shared by the start number screen's buttons; case 0 verifies first, the others continue directly.
class StartNumberClickListener(
    val fragment: ProfileSetupStartNumberFragment,
    val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                // Until verification succeeds, a click clears the input's focus and asks the view
                // model to verify instead; a null from d() counts as not verified.
                if (fragment.startNumberViewModel.isStartNumberVerified.d() == true) {
                    val viewModel4 = fragment.sharedViewModel.value as ProfileSetupViewModel4
                    viewModel4.onNextClicked(fragment.deferred.value as Boolean)
                } else {
                    val editText = fragment.binding.startNumber.input as AppCompatEditText
                    editText.clearFocus()
                    fragment.startNumberViewModel.verifyStartNumber()
                }
            }
            else -> {
                val viewModel4 = fragment.sharedViewModel.value as ProfileSetupViewModel4
                viewModel4.onNextClicked(fragment.deferred.value as Boolean)
            }
        }
    }
}
