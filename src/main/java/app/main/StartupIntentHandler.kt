package app.main

import analytics.AnalyticsParams
import android.content.Intent
import android.net.Uri
import nu.veldezo.event_core.data.model.StartupState
import app.prefs.AppPreferences
import client.plugin.AnalyticsEvent

/**
 * Stores the event id from the launch intent, loads the startup state, reports the app open
 * and hands the state to [callback].
 */
class StartupIntentHandler(
    private val viewModel: MainViewModel,
    private val intent: Intent,
    private val callback: ItemQueueProcessor,
) {
  public suspend fun handle() {
    val startupEventLoader = this@StartupIntentHandler.viewModel
        .gpsSyncService
    val deepLink =
        this@StartupIntentHandler.intent.getParcelableExtra<Uri>("extra_deep_link")
    // The deep link's event_id wins; an unparsable value or -1 counts as absent.
    var eventId = deepLink?.getQueryParameter("event_id")?.toLongOrNull()
    val invalidEventId = eventId?.equals(-1L) == true
    if (invalidEventId) {
      eventId = null
    }
    if (eventId != null) {
      // Persisting the id replaces any previously selected event.
      AppPreferences.setSelectedEventId(eventId)
    }
    // The plain event_id extra is read only when the deep link gave no usable id.
    if (eventId == null) {
      val eventIdStr = this@StartupIntentHandler.intent.getStringExtra("event_id")
      if (eventIdStr != null) {
        eventId = eventIdStr.toLongOrNull()
        val invalidEventId = eventId?.equals(-1L) == true
        if (invalidEventId) {
          eventId = null
        }
      }
      if (eventId != null) {
        AppPreferences.setSelectedEventId(eventId)
      }
    }
    // Read back from preferences, so with no id in the intent the previously selected event, if
    // any, is loaded.
    val selectedEventId = AppPreferences.getSelectedEventId()
    val startupState = if (selectedEventId != null) {
      startupEventLoader.resolveStartupState(selectedEventId)
    } else {
      startupEventLoader.loadSingleEventApp()
    }
    // Only an EventApp state supplies an event id and name to app_open; other states report nulls.
    val event = when (startupState) {
      is StartupState.EventApp -> startupState.event
      else -> null
    }
    val analytics = this@StartupIntentHandler.viewModel.analytics
    val appOpenEvent = AnalyticsEvent("app_open",
        AnalyticsParams("event_id" to event?.id, "event_name" to event?.name))
    analytics.tracker.track(appOpenEvent)
    // The state is saved as JSON under startup_state, and kept by the view model for a recreated
    // activity, before the callback receives it.
    val json =
        this@StartupIntentHandler.viewModel.moshi.adapter(StartupState::class.java).toJson(startupState)
    this@StartupIntentHandler.viewModel.savedState["startup_state"] = json
    this@StartupIntentHandler.viewModel.startupState = startupState
    callback.invoke(startupState)
  }
}
