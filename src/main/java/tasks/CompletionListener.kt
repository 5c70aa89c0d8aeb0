package tasks

import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.garvizo.close.channel.sdk.CloseChannelController
import logging.Logger
import timeline.EventDetailViewModel

/**
 * The device's push token, once Firebase has it (kind 14): registered with the chat SDK, with
 * whether the user allows notifications.
 */
class CompletionListener(
    private val kind: Int,
    private val viewModel: EventDetailViewModel,
    private val controller: CloseChannelController,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (kind != 14) return
        if (!task.isSuccessful) {
            Logger.debug("No push token for the chat: ${task.exception}")
            return
        }
        val permissionGranted = NotificationManagerCompat.from(viewModel.application).areNotificationsEnabled()
        controller.registerPushInfo(task.result, permissionGranted, { Logger.debug("Close Channel SDK push registered") })
    }
}
