package pincodesettings

import android.view.View
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/**
 * The pin code screen's outputs: kind 0 takes the status text id, 1 the digits entered (one dot
 * each; the clear button shows once there is one), and any other kind the loading flag.
 */
class PinCodeObserverLambda(private val fragment: SettingsPinCodeFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val binding = fragment.binding
        when (kind) {
            0 -> binding.statusText.setText(value as Int)
            1 -> {
                val pin = value as String
                binding.pinText.text = "\u2022".repeat(pin.length)
                binding.statsBinding.clearButton.visibility = if (pin.isEmpty()) View.GONE else View.VISIBLE
            }
            else -> binding.progressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
        return Unit
    }
}
