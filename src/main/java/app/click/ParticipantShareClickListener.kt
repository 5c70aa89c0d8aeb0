/*
 * Handles two buttons on the participant detail sheet, picked by action. Code 0 toggles
 * notifications, and any other code logs a share analytics event with the participant id and then
 * shares a link for that participant.
 */
package app.click

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsParams
import app.list.model.ShareContent
import app.ui.helpers.AppHelpers
import client.plugin.AnalyticsEvent
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ParticipantShareClickListener(
    val fragment: ParticipantDetailBottomSheetFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val vm = fragment.viewModel()
                // The toggle runs in the view model's scope, so it outlives this click and is
                // cancelled when the view model is cleared.
                vm.viewModelScope.launch {
                    vm.toggleNotifications()
                }
            }
            else -> {
                val vm = fragment.viewModel()
                val participantId = fragment.participant().id
                vm.analytics.tracker.log(AnalyticsEvent("participant_detail_click_share_profile", AnalyticsParams(participantId)))
                // The share content pairs the constant 2 with the participant's id.
                val content = ShareContent(2, fragment.participant().id)
                AppHelpers.shareEventLink(fragment.requireActivity(), content)
            }
        }
    }
}
