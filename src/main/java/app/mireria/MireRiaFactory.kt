/*
 * Creates one of two objects for the fragment, chosen by key, and builds a new one on every invoke
 * call.
 */
package app.mireria

import com.google.android.gms.internal.measurement.w1_2
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

class MireRiaFactory(
    val fragment: MireRiaFragment,
    val key: Int
) : () -> Any {
    /**
     * Key 0 builds the list adapter and passes mode 3, so its clicks reach the navigation branch
     * of MireRiaActions. Every other key builds the sports filter control.
     */
    override fun invoke(): Any {
        return when (key) {
            0 -> {
                fragment.configBridge
                // The listener arguments are bound references, so fragment and viewModel are read
                // now. The adapter keeps calling these same instances afterwards.
                MireRiaAdapter(
                    fragment.configBridge.supportSports,
                    MireRiaActions(fragment, 3),
                    fragment::showAllCountries,
                    fragment::toggleFavoriteEvent,
                    fragment.viewModel::onSignUpClicked
                )
            }

            else -> {
                // The control is attached to the sports filter view of the current binding, so
                // binding12 must already be set when this runs.
                w1_2.H(
                    fragment.binding12.sportsFilter,
                    fragment.requireContext().getDrawable(R.drawable.ic_outline_filter_list_24px)!!,
                    fragment.requireContext().getColor(R.color.text_primary),
                    fragment.getString(R.string.events_overview_sports_filter_button),
                    ""
                ).apply {
                    setText("")
                }
            }
        }
    }
}
