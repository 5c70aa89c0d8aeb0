package pincodesettings

import android.view.View
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/** The pin code screen's buttons: kind 0 goes back, 1 clears the digits, any other kind removes the last one. */
class PinCodeClickListener(private val fragment: SettingsPinCodeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            1 -> fragment.viewModel().clear()
            else -> fragment.viewModel().removeDigit()
        }
    }
}
