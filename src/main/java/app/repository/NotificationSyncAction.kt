/*
 * Performs one notification request for the open event: SYNC_DOWNLOAD returns the fetched list,
 * and every other mode syncs on the server and returns Unit.
 */
package app.repository

import event.state.EventState
import eventui.EventUiHelper

class NotificationSyncAction(
    private val notificationRepository: NotificationRepository,
    private val mode: FollowUIHelper,
) {
    suspend operator fun invoke(): Any? {
        if (mode == FollowUIHelper.SYNC_DOWNLOAD) {
            return notificationRepository.notificationApi.fetchNotifications(
                eventId = EventState.eventId,
            )
        } else {
            notificationRepository.notificationApi.syncNotifications(
                eventId = EventState.eventId,
            )
            // Runs only after the sync call returns without throwing.
            EventUiHelper.refresh(0)
            return Unit
        }
    }
}
