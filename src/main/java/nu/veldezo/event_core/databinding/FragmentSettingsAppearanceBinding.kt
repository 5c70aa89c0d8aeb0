package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventInput
import settings.AppearanceBindingFunction

/**
 * Binding of res/layout/fragment_settings_appearance.xml: the appearance input, the back button
 * (filters) and the footer (layout), looked up by AppearanceBindingFunction.
 */
class FragmentSettingsAppearanceBinding(
    private val rootView: LinearLayout,
    val input: EventInput,
    val actionButton: EventActionButton,
    val footer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = AppearanceBindingFunction(rootView) as FragmentSettingsAppearanceBinding
    }
}
