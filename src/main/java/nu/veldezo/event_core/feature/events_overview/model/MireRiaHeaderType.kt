/*
 * Each header kind pairs a string resource for its title with whether it shows an arrow.
 */
package nu.veldezo.event_core.feature.events_overview.model

import androidx.annotation.StringRes

enum class MireRiaHeaderType(@StringRes val titleRes: Int, val showArrow: Boolean) {
    SPORTS(2132017461, false),
    TODAY(2132017462, true),
    UPCOMING(2132017463, true),
    FINISHED(2132017460, true)
}
