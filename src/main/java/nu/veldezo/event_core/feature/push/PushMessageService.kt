/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications or stored tracking
 * data, and keeps the push token registered. onMessageReceived routes each message: Close Channel
 * messages go to that SDK and stop there, messages with a notification payload go through
 * handleCategoryPush and buildNotification, and data-only messages go through handleSilentPush and
 * handleLivePassing. buildNotification asks buildContentIntent for the tap intent, which needs
 * fetchEvent to find the event first. All coroutine work runs in lifecycleScope, which is backed
 * by the service's own lifecycleRegistry.
 */
package nu.veldezo.event_core.feature.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.RemoteMessage
import com.garvizo.close.channel.sdk.CloseChannelController
import com.garvizo.close.channel.sdk.CloseChannelNotification
import app.data.query.GpsPingDao
import app.util5.putPreference as put
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.list.model.ArticleTarget
import app.list.model.DefaultNotificationAction
import app.list.model.EventIdTarget
import app.list.model.ExploreTarget
import app.list.model.GeneralAction
import app.list.model.LiveTrackingAction
import app.list.model.LiveTrackingTarget
import app.list.model.ParticipantPassingTarget
import app.list.model.ParticipantTarget
import app.list.model.TimelineTarget
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.data.network.Status
import app.prefs.AppPreferences
import push.BasePushMessageService
import app.repository.LivePassingRepository
import repository.ChatRepository
import app.repository.EventRepository
import app.repository.UserRepository
import app.repository.ParticipantRepository
import timber.log.Timber

class PushMessageService : BasePushMessageService(), LifecycleOwner {

    /**
     * Looks up a live passing by the resource id carried in a data-only push.
     */
    @Inject
    lateinit var notificationRepository: LivePassingRepository

    /**
     * Stores each live passing before the participant is updated.
     */
    @Inject
    lateinit var livePassingDao: GpsPingDao

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var participantsRepository: ParticipantRepository

    @Inject
    lateinit var channelRepository: ChatRepository

    /**
     * Receives each new push token so it can be registered.
     */
    @Inject
    lateinit var preferencesRepository: UserRepository

    private val handler = Handler()

    companion object {
        const val REQUEST_CODE = 0

        // Does nothing when id is null; type is only logged, so every category is treated as a
        // live passing. The lookup runs on the IO dispatcher, and a null result is silently
        // dropped.
        suspend fun handleSilentPush(context: PushMessageService, type: String, id: String?) {
            id?.let {
                Timber.d("SILENT_PUSH_RECEIVED: %s || %s", type, id)
                val passing = withContext(Dispatchers.IO) {
                    context.notificationRepository.getLivePassing(id)
                }

                passing?.let { context.handleLivePassing(it) }
            }
        }


        // Saves the participant for three categories, picks a channel id and a tap action from the
        // click target, then delegates the build. The returned notification is not posted here;
        // the caller posts it.
        suspend fun handleCategoryPush(
            context: PushMessageService,
            message: RemoteMessage,
            participant: Participant?
        ): Notification {
            val category = message.data["category"]
            // Any value that matches none of the target types in the when below ends up on the
            // "general" channel with DefaultNotificationAction.
            val target = androidx.camera.core.c_2.o(message.data["click_target_data"])
            // eventId is null when the field is missing or not numeric, and buildContentIntent
            // then returns no intent.
            val eventId = message.data["event_id"]?.toLongOrNull()
            // -1 marks a missing or non-numeric id; buildContentIntent then uses the current time
            // as the request code instead.
            val notificationId = message.data["notification_id"]?.toIntOrNull() ?: -1

            // Nothing is saved when participant is null, which is always the case on the call from
            // onMessageReceived.
            participant?.let {
                when (category) {
                    "participant_finished" -> context.participantsRepository.saveParticipant(
                        participant
                    )

                    "participant_started" -> context.participantsRepository.saveParticipant(
                        participant
                    )

                    "participant_passed" -> context.participantsRepository.saveParticipant(
                        participant
                    )

                    else -> {}
                }
            }

            // For example, an ArticleTarget with articleId 0 and "article_id" = "42" gives
            // "live_tracking" with EventIdTarget(42); with no usable id at all it gives "general"
            // with DefaultNotificationAction.
            val (channelId, action) = when (target) {
                is LiveTrackingTarget -> "live_tracking" to LiveTrackingAction
                is ExploreTarget -> "general" to GeneralAction
                is ArticleTarget -> {
                    val articleEventId = message.data["article_id"]?.toLongOrNull()
                    // An id in the click target takes precedence over the "article_id" data field
                    val finalTarget = if (target.articleId > 0) target.articleId else articleEventId

                    if (finalTarget == null) {
                        "general" to DefaultNotificationAction
                    } else {
                        "live_tracking" to EventIdTarget(finalTarget)
                    }
                }

                is ParticipantPassingTarget -> "general" to ParticipantTarget(
                    target.participantId,
                    target.eventId
                )

                is TimelineTarget -> "general" to DefaultNotificationAction

                else -> "general" to DefaultNotificationAction
            }

            // The action is only attached when the event can be fetched; without it the
            // notification has no tap intent.
            return context.buildNotification(
                notificationId,
                channelId,
                eventId,
                action,
                message.notification
            )
        }
    }

    /**
     * Close Channel is checked first so its messages never reach the category or silent-push
     * handling below.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Close Channel push notifications
        val closeChannelNotification = CloseChannelNotification.from(message)
        if (closeChannelNotification != null) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            closeChannelNotification.sendNotification(
                this,
                intent,
                R.drawable.ic_notification,
                1,
                getColor(R.color.secondary)
            )

            // No need to continue processing if Close Channel push notification is triggered
            return
        }

        // A notification payload decides the path, so a message with both a payload and data is
        // handled as a visible notification.
        if (message.notification != null) {
            // Show normal push notification
            lifecycleScope.launch {
                val notification = handleCategoryPush(this@PushMessageService, message, null)
                // The posting id is the built Notification's hash code, not the "notification_id"
                // field, so a later push does not replace an earlier one by that id.
                getSystemService(NotificationManager::class.java).notify(notification.hashCode(), notification)
            }
        } else {
            // Process data only notification
            val data = message.data
            // Data-only messages without a category are ignored.
            val category = data["category"] ?: return
            lifecycleScope.launch {
                handleSilentPush(
                    this@PushMessageService,
                    category,
                    data["resource_id"]
                )
            }
        }
    }

    /**
     * Saves the token in preferences synchronously, registers it through the repository in a
     * coroutine, and hands it to the Close Channel SDK with an empty callback.
     */
    override fun onNewToken(token: String) {
        AppPreferences.defaultPreferences.edit {
            put("push_token" to token)
        }

        lifecycleScope.launch {
            preferencesRepository.registerPushToken(token)
        }

        // Passes whether notifications are enabled at the moment the token arrives, not later.
        val areNotificationsEnabled = NotificationManagerCompat.from(application).areNotificationsEnabled()
        CloseChannelController.getInstance(application).registerPushInfo(
            token,
            areNotificationsEnabled,
            { }
        )
    }

    /**
     * Backs lifecycleScope, which every coroutine in this service uses.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Returns null when eventId is null or when fetchEvent finds no event, so no PendingIntent is
     * created without an event to open. A null target falls back to DefaultNotificationAction.
     */
    suspend fun buildContentIntent(
        notificationId: Int,
        eventId: Long?,
        target: NotificationAction?
    ): PendingIntent? {
        val event = eventId?.let { fetchEvent(it) } ?: return null
        val action = target ?: DefaultNotificationAction

        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("event_id", event.id.toString())
            putExtra("notification_id", notificationId.toString())
            putExtra("extra_notification_action", action)

            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // The notification's id is the request code, or the current time when it has none: extras
        // are ignored when pending intents are matched, so each notification keeps its own intent
        // and opens its own event and action.
        return PendingIntent.getActivity(
            this,
            if (notificationId != -1) notificationId else System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Returns null only when the network call fails and no stored event exists either.
     */
    suspend fun fetchEvent(eventId: Long): Event? {
        // Falls back to the stored event when the network request fails
        val event =
            eventRepository.getEventFromNetwork(eventId).takeIf { it.status == Status.SUCCESS }?.data
                ?: eventRepository.getEvent(eventId)

        return event
    }

    /**
     * The content intent is resolved first and may suspend on the event fetch; a null payload
     * leaves the title and text empty.
     */
    suspend fun buildNotification(
        notificationId: Int,
        channelId: String,
        eventId: Long?,
        action: NotificationAction?,
        payload: RemoteMessage.Notification?
    ): Notification {
        return NotificationCompat.Builder(this, channelId).apply {
            val contentIntent =
                buildContentIntent(notificationId, eventId, action)

            setSmallIcon(R.drawable.ic_notification)
            color = this@PushMessageService.getColor(R.color.secondary)
            setContentTitle(payload?.title)
            setContentText(payload?.body)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            contentIntent?.let { setContentIntent(it) }
        }.build()
    }

    /**
     * The raw passing is inserted before the participant is saved, so the passing row exists even
     * if saving the participant fails.
     */
    suspend fun handleLivePassing(liveMessage: LivePassing) {
        livePassingDao.insertPassing(liveMessage)

        // The copy keeps the participant's other fields and replaces only lastPassing with this
        // passing's distance, passing time and delayed time.
        val participant = liveMessage.participant.copy(
            lastPassing = LastPassing(
                liveMessage.distanceFromStart,
                liveMessage.passingTime,
                liveMessage.delayedTime
            )
        )

        participantsRepository.saveParticipant(participant)
    }
}
