package pincodesettings

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/** The pin code screen's events: kind 0 (saved) goes back, any other kind shows the error and shakes the pad. */
class PinCodeSource(private val fragment: SettingsPinCodeFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            else -> {
                val message = value as Int? ?: return
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                fragment.shakeAnimation?.let { fragment.binding.statsBinding.root.startAnimation(it) }
            }
        }
    }
}
