/*
 * Sends chat-space events to Firebase Analytics. Each track method builds an EventParams through
 * AnalyticsParams, adds its own fields and calls logEvent. logEvent sends nothing while the
 * tracker is disabled, and otherwise forwards only events whose firebaseLogLevel is 2. Only the
 * activity constructor also switches Firebase collection off. The companion maps an activity to an
 * analytics screen name.
 */
package app.analytics

import app.events.AnalyticsEvent
import entities.Chat
import entities.ChatMessage
import entities.EventEntity
import entities.SurveyQuestion
import androidx.fragment.app.FragmentActivity
import app.sync.EventParams
import app.util.LogTags
import com.google.firebase.analytics.FirebaseAnalytics
import com.garnoro.close.ui.chat.ChatActivity
import com.garnoro.close.ui.chat.viewer.ImageViewerActivity
import com.garnoro.close.ui.chat.viewer.PurchasesViewerActivity
import com.garnoro.close.ui.chat.viewer.TicketViewerActivity
import com.garnoro.close.ui.chat.viewer.VideoViewerActivity
import com.garnoro.close.ui.chat.viewer.WebPageViewerActivity
import android.content.Context

class AnalyticsTracker(context: Context) {
    /**
     * Both fields are var so the activity constructor can replace what the primary constructor
     * read from the application context.
     */
    var analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    var disabled = LogTags.isAnalyticsDisabled(context)

    /**
     * Delegates with the application, then re-reads both fields from the activity itself and, when
     * disabled, turns collection off in Firebase as well.
     */
    constructor(activity: FragmentActivity) : this(activity.application) {
        analytics = FirebaseAnalytics.getInstance(activity)
        disabled = LogTags.isAnalyticsDisabled(activity)

        if (disabled) {
            analytics.setAnalyticsCollectionEnabled(false)
        }
    }

    fun trackVideoStart(show: EventEntity, chat: Chat, message: ChatMessage) {
        val params = AnalyticsParams.buildChatMessageParams(show, chat, message)
        logEvent(AnalyticsEvent.VIDEO_START, params)
    }

    fun trackPurchasesOpened(show: EventEntity, chat: Chat, message: ChatMessage) {
        val params = AnalyticsParams.buildChatMessageParams(show, chat, message)
        logEvent(AnalyticsEvent.PURCHASES_OPEN, params)
    }

    /**
     * Message params plus the question's name, its type and the new value; putString returns the
     * params, so the three calls chain.
     */
    fun trackSurveyValueChanged(show: EventEntity, chat: Chat, message: ChatMessage, question: SurveyQuestion, value: String) {
        val event = AnalyticsEvent.SURVEY_VALUE_CHANGE
        val params = AnalyticsParams.buildChatMessageParams(show, chat, message)
        params
            .putString("question", "question_name", question.name)
            .putString("questionType", "question_type", question.questionType)
            .putString("value", "question_value", value)

        logEvent(event, params)
    }

    fun trackScreenSectionOpened(show: EventEntity, chat: Chat, screenSection: String) {
        val event = AnalyticsEvent.SCREEN_SECTION_OPEN
        // A new AnalyticsState gives fresh params on each call. This event has show and chat
        // fields but no message fields. with(AnalyticsParams) is needed because those helpers are
        // extensions declared inside that object.
        val params = AnalyticsState().params.apply {
            with(AnalyticsParams) {
                addShowParams(show)
                addChatParams(chat)
            }

            putString("screenSection", "screen_section", screenSection)
        }

        logEvent(event, params)
    }

    fun logEvent(event: AnalyticsEvent, params: EventParams) {
        if (disabled) {
            return
        }

        if ("release".startsWith("staging") && event.debugLogLevel == 2) {
            var name = "Event/eventName-${event.eventName}/"

            val filteredProperties = ArrayList<String>()
            filteredProperties.addAll(params.properties)
            // collect the properties that should be part of the name
            arrayOf("show-", "showDate-", "showTime-").forEach { prefix ->
                val property = filteredProperties.find { it.startsWith(prefix) }

                if (property != null) {
                    name = name + property + "/"

                    filteredProperties.remove(property)
                }
            }

            filteredProperties.joinToString("/")
        }

        // Firebase gets the event's firebaseName and the params' bundle; events at any other level
        // are dropped.
        if (event.firebaseLogLevel == 2) {
            analytics.logEvent(event.firebaseName, params.bundle)
        }
    }

    companion object {
        /**
         * Both the purchase and ticket viewers report as PurchasesViewer. Any other activity uses
         * its local class name minus a trailing Activity, e.g. SettingsActivity gives Settings.
         */
        fun screenNameOf(activity: FragmentActivity): String {
            return when (activity) {
                is ChatActivity -> "ChatSpace"
                is ImageViewerActivity -> "ImageViewer"
                is PurchasesViewerActivity, is TicketViewerActivity -> "PurchasesViewer"
                is VideoViewerActivity -> "VideoViewer"
                is WebPageViewerActivity -> "WebPageViewer"
                else -> activity.localClassName.removeSuffix("Activity")
            }
        }
    }
}
