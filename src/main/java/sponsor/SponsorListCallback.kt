/*
 * A one-argument callback tied to the sponsor sheet fragment, whose type chooses the action. Type
 * 0 treats the argument as a tapped Sponsor. It sends a partners_click_sponsor analytics event
 * with the sponsor's id and name through the fragment's view model, then passes the sponsor's url
 * to SharedHelpers.showMessage. Any other type treats the argument as a loaded list, submits it to
 * the fragment's adapter and hides the loading view. Every call returns Unit.
 */
package sponsor

import client.plugin.AnalyticsEvent
import android.view.View
import app.helpers.SharedHelpers
import kotlin.Function1 as Callback
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment
import analytics.AnalyticsParams

internal class SponsorListCallback(
    val fragment: SponsorListBottomSheetFragment,
    val type: Int
) : Callback<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val sponsor = p1 as Sponsor

                val viewModel = fragment.viewModel

                // Track analytics
                viewModel.analytics.client.send(
                    AnalyticsEvent(
                        "partners_click_sponsor",
                        AnalyticsParams(
                            "sponsor_id" to sponsor.id,
                            "sponsor_name" to sponsor.name
                        )
                    )
                )

                SharedHelpers.showMessage(fragment, sponsor.url)
            }

            else -> {
                // A null list throws NullPointerException on the submit below, so the loading view
                // stays visible.
                val sponsorList = p1 as List<Any>?

                fragment.adapter.submitItems(sponsorList!!)

                fragment.binding.loading.visibility = View.GONE
            }
        }

        return Unit
    }
}
