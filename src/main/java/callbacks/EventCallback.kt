package callbacks

import com.garvizo.close.channel.sdk.CloseChannelPresentationInfo
import logging.Logger
import nu.veldezo.event_core.data.model.Profile
import timeline.EventDetailViewModel

/** The event's chat channel joined for the user (kind 11): logged. */
class EventCallback(
    private val kind: Int,
    private val viewModel: EventDetailViewModel,
    private val profile: Profile,
) : (CloseChannelPresentationInfo) -> Unit {
    override fun invoke(channel: CloseChannelPresentationInfo) {
        if (kind == 11) Logger.debug("Close Channel SDK channel added for user ${profile.id} of event ${viewModel.eventId}: $channel")
    }
}
