/*
 * Case 0 turns each emitted profile into a profile id and role and stores them with the Close
 * Channel SDK on the selected event's channel. Any other case casts the value to a list of ids for
 * the ping repository.
 */
package app.main

import com.garvizo.close.channel.sdk.CloseChannelController
import app.theme.DependencyFactory
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.data.model.Profile
import app.prefs.AppPreferences
import app.setup.SdkSetupLambda

/**
 * Collects profile updates into Close Channel properties, or participant lists into the ping
 * repository, selected by [caseIndex].
 */
class ChannelPropertiesCollector(
    private val viewModel: MainViewModel,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
  public override suspend fun emit(value: Any?) {
    when (this.caseIndex) {
      0 -> this.registerChannelProperties((value as Profile?))
      // The sampled ids of the followed participants: their GPS pings are listened to.
      else -> @Suppress("UNCHECKED_CAST") this.viewModel.gpsPingRepository.listenToPings((value as List<Long>))
    }
  }

  suspend fun registerChannelProperties(profile: Profile?) {
    // With no selected event id the lookup uses -1. If that finds no event or no channel id, the
    // call returns before anything is stored.
    val event = this.viewModel.eventRepository.getEvent(AppPreferences.getSelectedEventId() ?: -1L)
    val channelId = event?.closeChannelId ?: return
    val closeController =
        CloseChannelController.getInstance(this.viewModel.application)
    val identifiedId = if (profile != null) profile.id.toString() else ""
    // The role comes from the profile's event settings, else the stored role, else PARTICIPANT. So
    // a null profile with no stored role sends an empty profile_id and the role participant.
    val role = if (profile != null) {
      val eventSettings = profile.eventSettings
      if (eventSettings != null) {
        val role = eventSettings.role
        if (role != null) {
          role.name
        } else {
          AppPreferences.getRole()?.name ?: "PARTICIPANT"
        }
      } else {
        AppPreferences.getRole()?.name ?: "PARTICIPANT"
      }
    } else {
      AppPreferences.getRole()?.name ?: "PARTICIPANT"
    }
    tl.a.a.c("Close Channel SDK register properties: Role -> $role && Profile -> $identifiedId")
    closeController.storeChannelProperties(mapOf("profile_id" to identifiedId,
        "role" to role.lowercase(Locale.ROOT)), channelId, onSuccess = { DependencyFactory(16).invoke() },
        onFailure = { SdkSetupLambda(4)(it) })
  }
}
