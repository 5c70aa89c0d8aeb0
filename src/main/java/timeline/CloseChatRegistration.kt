/*
 * Serves as a two-mode callback for the close-channel SDK, chosen by id. With id 0 it takes a user
 * id and asks for that user's channels, handing an id-1 instance the result. It then requests a
 * Firebase messaging token and records registration in preferences. Any other id takes the
 * returned channel list and may add the event's channel to it.
 */
package timeline

import app.dispatch2.CallbackDispatcher
import app.setup.SdkSetupLambda
import com.google.firebase.messaging.FirebaseMessaging
import com.garvizo.close.channel.sdk.CloseChannelController
import com.garvizo.close.channel.sdk.CloseChannelError
import app.util5.putPreference
import logging.Logger as AppLog
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Profile
import app.prefs.AppPreferences
import tasks.CompletionListener

class CloseChatRegistration(
	private val viewModel: EventDetailViewModel,
	private val event: Event,
	private val profile: Profile,
	private val id: Int,
) : (Any?) -> Any {
	override fun invoke(callback: Any?): Any {
		if (id == 0) {
			val userId = callback as String
			AppLog.debug("Close Channel SDK register user with id:$userId")
			val companion = CloseChannelController.Companion
			val application = viewModel.application
			val instance = companion.getInstance(application) as CloseChannelController
			instance.getChannels(
				CloseChatRegistration(viewModel, event, profile, 1)::invoke,
				ChannelErrorLog
			)
			val companion2 =
				companion.getInstance(application) as CloseChannelController
			// When Firebase is not set up, the token call throws IllegalStateException; it is
			// logged and the rest of registration still runs.
			try {
				FirebaseMessaging.getInstance().token.addOnCompleteListener(CompletionListener(14, viewModel, companion2))
			} catch (e: IllegalStateException) {
				val log = AppLog
				log.warning(e)
				log.debug("Please setup firebase first, before you can register push")
			}
			// The flag is written even when the token request could not be started.
			val edit = AppPreferences.defaultPreferences.edit()
			edit.putPreference(Pair("has_registered_close_user", true))
			edit.apply()
		} else {
			val list = callback as List<*>
			// Only an empty channel list leads to adding the event's channel; otherwise nothing is
			// done.
			if (list.isEmpty()) {
				val companion = CloseChannelController.Companion
				val instance = companion.getInstance(viewModel.application) as CloseChannelController
				instance.addChannel(
					event.closeChannelId ?: "", CallbackDispatcher(
						11, viewModel,
						profile
					)::invoke, ChannelErrorLog
				)
			}
		}
		return Unit
	}
}

/** What a failed call of the chat SDK's registration reports to: the log. */
private val ChannelErrorLog = { error: CloseChannelError -> SdkSetupLambda(7).invoke(error); Unit }
