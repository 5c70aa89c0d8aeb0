package app.editprofile.ui

import analytics.AnalyticsParams
import analytics.AnalyticsTracker as AnalyticsSender
import nu.veldezo.event_core.data.model.ProfileRole
import client.plugin.AnalyticsEvent

// Every variant is built the same way; kind does not change construction
open class AnalyticsTracker(
    val sender: AnalyticsSender,
    kind: Int
) {

    /** The tracker the events go to, under the name the screens send their view events by. */
    val analytics: AnalyticsSender
        get() = sender

    /** Only the three roles offered for selection have an event; for any other nothing is sent. */
    fun trackRoleSelected(selectedRole: ProfileRole) {
        val event = when (selectedRole) {
            ProfileRole.PARTICIPANT -> AnalyticsEvent(
                name = "role_selection_click_role_participant",
                params = AnalyticsParams()
            )
            ProfileRole.SUPPORTER -> AnalyticsEvent(
                name = "role_selection_click_role_supporter",
                params = AnalyticsParams()
            )
            ProfileRole.VOLUNTEER -> AnalyticsEvent(
                name = "role_selection_click_role_organizer",
                params = AnalyticsParams()
            )
            else -> return
        }
        sender.send(event)
    }

    fun trackPaymentFailed(productId: String) {
        // The product id travels in the params, so each failure can be traced to its product.
        sender.send(
            AnalyticsEvent(
                name = "tracx_plus_payment_result_failed",
                params = AnalyticsParams("product_id" to productId)
            )
        )
    }
}
