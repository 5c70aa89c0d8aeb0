package app.ui.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.click.ParticipantDetailViewModel
import java.util.WeakHashMap
import nu.veldezo.event_core.data.model.ListShortcut

/** One links LiveData per view model, so the composition keeps observing the same instance. */
private val personalLinks = WeakHashMap<ParticipantDetailViewModel, LiveData<List<ListShortcut>>>()

/**
 * The participant's personal links (personalUrl) that the detail page lists as shortcuts; an
 * empty list while the participant is not loaded.
 */
internal val ParticipantDetailViewModel.items: LiveData<List<ListShortcut>>
    get() = synchronized(personalLinks) {
        personalLinks.getOrPut(this) { participant.map { it?.personalUrl.orEmpty() } }
    }
