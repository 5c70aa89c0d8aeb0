package com.garvizo.close.channel.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

/**
 * A push message of the chat server for one channel. The push data names the channel
 * (close_channel_id) and whether it opens on the info space (close_info_space); the notification
 * hands both on to the host activity as the same intent extras, where [from] reads them back.
 */
class CloseChannelNotification(
    val channelId: String,
    val openInInfoView: Boolean,
    private val title: String? = null,
    private val body: String? = null,
) {
    fun sendNotification(context: Context, intent: Intent, smallIcon: Int, priority: Int, color: Int) {
        intent.putExtra(KEY_CHANNEL_ID, channelId)
        intent.putExtra(KEY_INFO_SPACE, openInInfoView.toString())
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(NOTIFICATION_CHANNEL, "Messages", NotificationManager.IMPORTANCE_HIGH)
        )
        val contentIntent = PendingIntent.getActivity(
            context, channelId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
            .setSmallIcon(smallIcon)
            .setColor(color)
            .setPriority(priority)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        manager.notify(channelId.hashCode(), notification)
    }

    companion object {
        private const val KEY_CHANNEL_ID = "close_channel_id"
        private const val KEY_INFO_SPACE = "close_info_space"
        private const val NOTIFICATION_CHANNEL = "close_channel_messages"

        /** The channel notification an intent carries, or null for any other intent. */
        fun from(intent: Intent?): CloseChannelNotification? {
            val channelId = intent?.getStringExtra(KEY_CHANNEL_ID) ?: return null
            return CloseChannelNotification(channelId, intent.getStringExtra(KEY_INFO_SPACE).toBoolean())
        }

        /** The channel notification of a push message, or null when the chat server didn't send it. */
        fun from(message: RemoteMessage): CloseChannelNotification? {
            val data = message.data
            val channelId = data[KEY_CHANNEL_ID] ?: return null
            return CloseChannelNotification(
                channelId,
                data[KEY_INFO_SPACE].toBoolean(),
                message.notification?.title ?: data["title"],
                message.notification?.body ?: data["body"],
            )
        }
    }
}
