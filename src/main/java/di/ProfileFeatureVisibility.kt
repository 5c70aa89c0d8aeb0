/*
 * Sets a view's visibility from the profile: the view is shown (0) when its profile field is
 * present and hidden (8) otherwise.
 */
package di

import android.widget.LinearLayout
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.data.model.Profile

class ProfileFeatureVisibility(
    private val profile: Profile,
    private val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val unit = Unit
        // Case 0 expects an EventActionButton and uses participant. Any other index expects a
        // LinearLayout and uses eventSettings content. A mismatched argument throws
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                val button = p1 as EventActionButton
                button.visibility = if (profile.participant != null) 0 else 8
            }
            else -> {
                val layout = p1 as LinearLayout
                layout.visibility = if (profile.eventSettings?.content != null) 0 else 8
            }
        }
        return unit
    }
}
