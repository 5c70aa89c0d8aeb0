package nu.veldezo.event_core.feature.timeline

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/**
 * The section headings of the information tab's list: its title, and the action that opens the
 * whole section ("See all") where there is one.
 */
enum class UpdateHeaderType(val titleRes: Int, val actionTextRes: Int?, val directions: NavDirections?) {
    INFO(R.string.timeline_section_info, R.string.timeline_see_all, ActionOnlyNavDirections(R.id.action_global_shortcutListFragment)),
    UPDATES(R.string.timeline_section_updates, null, null),
    PARTNERS(R.string.timeline_section_partners, R.string.timeline_see_all, ActionOnlyNavDirections(R.id.action_global_sponsorListFragment)),
}
