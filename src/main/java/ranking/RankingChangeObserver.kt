/*
 * One observer class with two behaviours chosen by observerType. Type 0 takes an updated
 * Participant and writes it into the view model's participants list. Any other type collapses the
 * app bar and scrolls the list to the selected participant.
 */
package ranking

import androidx.lifecycle.Observer
import app.ui.compose.CarouselSmoothScroller
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.RankingListFragment

internal class RankingChangeObserver(
    private val fragment: RankingListFragment,
    private val observerType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerType) {
            0 -> {
                val participant = value as Participant
                // Update view model participants
                val liveData = fragment.viewModel.participants
                // Works on a copy, so the list held by the live data is not changed in place;
                // assigning the copy back notifies its observers.
                val listParticipants: MutableList<Participant> = if (liveData.value != null)
                    liveData.value!!.toMutableList()
                else
                    ArrayList()
                val index = listParticipants.indexOfFirst { other: Participant -> other.id == participant.id }
                // A participant that is not in the loaded page is dropped, and the live data is
                // left as it was.
                if (index != -1) {
                    listParticipants[index] = participant
                    liveData.value = listParticipants
                }
            }

            else -> {
                val listAdapter: ParticipantAdapter = fragment.listAdapter
                val items = listAdapter.currentList
                val index = items.indexOfFirst {
                    (it is Participant
                            && it.id == listAdapter.selectedParticipantId)
                }
                // Nothing happens when the selected participant is not in the adapter's current
                // list.
                if (index != -1) {
                    fragment.binding.appBar
                        .setExpanded(false, true)

                    // Scroll to selected runner in listing
                    val offsetter = CarouselSmoothScroller(fragment.requireContext(), 1)
                    offsetter.targetPosition = index
                    fragment.binding.recyclerView.layoutManager
                        ?.startSmoothScroll(offsetter)
                }
            }
        }
    }
}
