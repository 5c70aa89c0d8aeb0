/*
 * Runs one startup job, chosen by the case index, against the view model's dependencies. Cases 0
 * and 1 collect LiveData as flows into ChannelPropertiesCollector with the matching index. Case 2
 * clears tracking sessions, and cases 3 and 4 act only when signed in. Any other index registers a
 * push token.
 */
package app.main

import Yf.V_2
import androidx.lifecycle.asFlow
import com.google.firebase.messaging.FirebaseMessaging
import app.helpers.SharedHelpers
import app.callbacks.SampledFlow
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import app.prefs.AppPreferences
import session.Session

/**
 * View model startup work selected by [caseIndex]: channel properties, participant pings,
 * tracking cleanup, profile refresh, the delayed prompt check and push token registration.
 */
class StartupTasks(
    private val viewModel: MainViewModel,
    private val caseIndex: Int,
) {
  public suspend fun run() {
    when (this@StartupTasks.caseIndex) {
      0 -> {
        // Every profile change is forwarded to case 0 of the collector for as long as the calling
        // coroutine runs.
        this@StartupTasks.viewModel.profileState.asFlow().collect(ChannelPropertiesCollector(
            this@StartupTasks.viewModel, 0))
      }
      1 -> {
        val participants = this@StartupTasks.viewModel.participantsSource.asFlow()
        // The participant list is wrapped before collection, and each result goes to the ping
        // listener.
        val flow = V_2.i(SampledFlow(participants, 7))
        flow.collect(ChannelPropertiesCollector(this@StartupTasks.viewModel, 1))
      }
      2 -> {
        this@StartupTasks.viewModel.gpsLiveTrackingRepository.clearSessions()
      }
      3 -> {
        if (Session.isSignedIn()) {
          val it = this@StartupTasks.viewModel.profileRepository.refreshProfile()
          SharedHelpers.unwrapResource(it)
        }
      }
      4 -> {
        if (Session.isSignedIn()) {
          val profile = this@StartupTasks.viewModel.profileRepository.fetchLocalProfiles()
          if (profile != null) {
            if (profile.eventSettings?.promptDisabled != true && !profile.promptCompleted &&
                ZonedDateTime.now().isAfter(AppPreferences.getNextPromptTime())) {
              val firstTrigger = Date().time - this@StartupTasks.viewModel.startTimeMillis
              // Loading is posted only once the view model has existed for two minutes. For
              // example, 90,000 ms since start is too early, while 120,000 ms qualifies.
              if (firstTrigger >= TimeUnit.MINUTES.toMillis(2)) {
                this@StartupTasks.viewModel.showLoading.postValue(true)
              }
            }
          }
        }
      }
      else -> {
        try {
          var token = AppPreferences.getPushToken()
          // An empty stored token is fetched from Firebase Messaging and saved, so later runs
          // reuse it.
          if (token.isEmpty()) {
            token = FirebaseMessaging.getInstance().token.await()
            AppPreferences.setPushToken(token)
          }
          val resource =
              this@StartupTasks.viewModel.pushTokenRepository.registerPushToken(token)
          SharedHelpers.unwrapResource(resource)
        } catch (e: Exception) {
          // Cancellation is rethrown so it still reaches the coroutine. Other exceptions end the
          // run without rethrowing.
          if (e is CancellationException) {
            throw e
          }
          tl.a.a.d(e)
        }
      }
    }
  }
}
