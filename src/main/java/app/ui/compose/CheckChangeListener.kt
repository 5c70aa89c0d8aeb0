/*
 * Routes a CompoundButton's checked changes to one of three targets chosen by type: a two-argument
 * callback, a flag on a SelfieFragment's view model, or a listener value read from a Chip.
 */
package app.ui.compose

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import kotlin.jvm.functions.Function2 as Func2
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class CheckChangeListener(
    @JvmField val type: Int,
    @JvmField val function: Any?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val callback = function as Func2<Any?, Any?, Any?>
                callback.invoke(button, isChecked)
                return
            }
            1 -> {
                val fragment = function as SelfieFragment
                fragment.viewModel.checked = isChecked
                return
            }
            else -> {
                // Nothing is called when the value read from the Chip is null.
                val listener = (function as Chip).e
                listener?.onCheckedChanged(button, isChecked)
                return
            }
        }
    }
}
