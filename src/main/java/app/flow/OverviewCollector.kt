package app.flow

import app.list.model.ListItem
import app.list.model.MireRiaItem
import app.list.model.NewsletterItem
import app.mireria.OverviewViewModel
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.data.model.MireRia
import nu.veldezo.event_core.data.model.Profile

/**
 * Turns each stored events overview, paired with the profile, into the items of the overview
 * screen: the overview itself, and the newsletter row while a profile isn't signed up for the
 * newsletter. Nothing is shown before the first overview is stored.
 */
class OverviewCollector(
    private val index: Int,
    private val viewModel: OverviewViewModel,
) : FlowCollector<Pair<MireRia?, Profile?>> {
    override suspend fun emit(value: Pair<MireRia?, Profile?>) {
        val (overview, profile) = value
        val items = mutableListOf<ListItem>()
        if (overview != null) {
            items.add(MireRiaItem(overview))
            if (profile != null && !profile.newsletter) items.add(NewsletterItem)
        }
        viewModel._uiState.value = items
    }
}
