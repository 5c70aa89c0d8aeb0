package app.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.list.model.EventIdTarget
import app.list.model.GeneralAction
import app.list.model.LiveTrackingAction
import app.list.model.ParticipantTarget
import graph.MainNavGraphDirections
import app.dependency.NavigateToArticle
import models.OpenArticle
import models.OpenList
import models.OpenOfficialResults
import models.OpenOverview
import models.OpenParticipant
import models.OpenParticipantResult
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.NotificationAction

/** The screen an opened notification's action leads to; null when it only opens the app. */
object NotificationDirections {
    /** The event's tab that shows live tracking. */
    private const val LIVE_TRACKING_TAB = 7

    fun of(action: NotificationAction): NavDirections? = when (action) {
        OpenOfficialResults -> MainNavGraphDirections.openRanking()
        is OpenParticipant -> MainNavGraphDirections.openEventTab(LIVE_TRACKING_TAB, action.id, 0L)
        is OpenParticipantResult -> MainNavGraphDirections.openEventTab(LIVE_TRACKING_TAB, action.id, 0L)
        is ParticipantTarget -> MainNavGraphDirections.openEventTab(LIVE_TRACKING_TAB, action.participantId, 0L)
        LiveTrackingAction -> MainNavGraphDirections.openEventTab(LIVE_TRACKING_TAB, 0L, 0L)
        OpenList -> ActionOnlyNavDirections(R.id.messages_fragment)
        // A push naming an article: its click target (OpenArticle) or, shown by the app itself, EventIdTarget
        is OpenArticle -> NavigateToArticle(action.id)
        is EventIdTarget -> NavigateToArticle(action.id)
        OpenOverview, GeneralAction -> ActionOnlyNavDirections(R.id.event_select_fragment)
        else -> null
    }
}
