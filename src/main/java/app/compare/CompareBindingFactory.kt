/*
 * Binds an already inflated compare view to FragmentCompareBinding; Factory is one shared
 * instance.
 */
package app.compare

import android.view.View
import nu.veldezo.event_core.databinding.FragmentCompareBinding

class CompareBindingFactory : (View) -> FragmentCompareBinding {
    override fun invoke(p1: View): FragmentCompareBinding = FragmentCompareBinding.bind(p1)

    companion object {
        val Factory = CompareBindingFactory()
    }
}
