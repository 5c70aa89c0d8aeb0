/*
 * Handles clicks on the event detail sheet, and the type given at construction picks the action.
 * Type 0 shares a link to the loaded event, type 1 opens the shared view model's event dialog, and
 * any other value navigates using the fragment's focused event id.
 */
package app.eventdetail

import android.view.View
import app.helpers.shareEventLink
import app.list.model.ShareContent
import navigation.navigateSafe
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

class EventDetailClickHandler(
    private val fragment: EventDetailBottomSheetFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Returns without acting while no event has loaded, so an early click is ignored.
                val event = fragment.viewModel.event.value ?: return
                val ctx = fragment.requireActivity()
                shareEventLink(ctx, ShareContent("event", "event_id", event.id, null))
            }

            1 -> {
                val event = fragment.viewModel.event.value ?: return
                fragment.sharedViewModel.showEventDialog(
                    fragment.requireContext(),
                    event,
                )
            }

            else -> {
                navigateSafe(
                    fragment.navController,
                    EventDetailDirections(
                        fragment.args.focusedEventId,
                    ),
                )
            }
        }
    }
}
