package app.editprofile.ui

import app.analytics.AnalyticsParams
import app.analytics.AnalyticsSender
import nu.veldezo.event_core.data.model.ProfileRole
import client.plugin.AnalyticsEvent

// Every variant is built the same way; kind does not change construction
class AnalyticsTracker(
    val sender: AnalyticsSender,
    kind: Int
) {

    /**
     * The when is an exhaustive expression over ProfileRole with no else, so a new role stops
     * compilation until it gets an event here.
     */
    fun trackRoleSelected(selectedRole: ProfileRole) {
        val event = when (selectedRole) {
            ProfileRole.PARTICIPANT -> AnalyticsEvent(
                name = "role_selection_click_role_participant",
                params = AnalyticsParams(null as Long?, 3)
            )
            ProfileRole.SUPPORTER -> AnalyticsEvent(
                name = "role_selection_click_role_supporter",
                params = AnalyticsParams(null as Long?, 3)
            )
            ProfileRole.VOLUNTEER -> AnalyticsEvent(
                name = "role_selection_click_role_organizer",
                params = AnalyticsParams(null as Long?, 3)
            )
        }
        sender.send(event)
    }

    fun trackPaymentFailed(productId: String) {
        // The product id travels in the params, so each failure can be traced to its product.
        sender.send(
            AnalyticsEvent(
                name = "tracx_plus_payment_result_failed",
                params = AnalyticsParams(productId, 1)
            )
        )
    }
}
