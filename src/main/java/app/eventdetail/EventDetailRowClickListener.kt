/*
 * Handles clicks on the event detail rows, and the type picks the target. Type 0 opens the website
 * and type 1 the terms. Type 2 logs an analytics event and navigates to participation, type 3 logs
 * one and opens the Android store link, and any other type opens the info URL.
 */
package app.eventdetail

import android.view.View
import app.links.openUrl
import navigation.navigateSafe
import client.plugin.AnalyticsEvent
import com.analytics.AnalyticsParams
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

class EventDetailRowClickListener(
    private val fragment: EventDetailBottomSheetFragment,
    private val event: Event,
    private val type: Int,
) : View.OnClickListener
{
    override fun onClick(view: View) =
        when (type) {
            0 -> {
                openUrl(fragment, event.websiteUrl)
            }

            1 -> {
                openUrl(fragment, event.termsUrl)
            }

            // Analytics goes out before navigation and is keyed by the event id and name.
            2 -> {
                // Send analytics
                fragment.viewModel.analytics.sender.send(
                    AnalyticsEvent(
                        "event_detail_click_participate",
                        AnalyticsParams(event.id, event.name)
                    )
                )

                navigateSafe(fragment.navController, ParticipateDirections(event.id))
            }

            3 -> {
                // Send analytics
                fragment.viewModel.analytics.sender.send(
                    AnalyticsEvent(
                        "event_detail_click_store",
                        AnalyticsParams(event.id, event.name)
                    )
                )
                // The link is null when the event has no application, and that null is passed on
                // to openUrl.
                openUrl(fragment, event.application?.linkStoreAndroid)
            }

            else -> {
                openUrl(fragment, event.infoUrl)
            }
        }
}
