package app.replay

import android.view.View
import androidx.fragment.app.activityViewModels
import app.compare.CompareViewModel
import app.util.ParticipantColors
import nu.veldezo.event_core.databinding.FragmentRaceReplayBinding
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment

/* The replay screen's parts as the replay callbacks (ReplayStateCallback) read them. */

/** The replay screen's view binding. */
internal fun RaceReplayFragment.getBinding(): FragmentRaceReplayBinding = binding

/** The compare screens' view model, shared through the activity, as a lazy value. */
internal val RaceReplayFragment.compareViewModel: Lazy<CompareViewModel>
    get() = activityViewModels<CompareViewModel>()

/** The root view of the replay screen. */
internal val FragmentRaceReplayBinding.rootView: View
    get() = root

/** What the replay compares: the picked participants, by id, and the marker colour of each. */
class ReplayComparison(
    val participants: List<Long>,
    val participantColors: LinkedHashMap<Long, Int>,
)

/** The participants picked on the compare screens, coloured by their position in the pick. */
internal val CompareViewModel.comparison: ReplayComparison
    get() {
        val ids = selectableEntrySet.value.toList()
        val palette = ParticipantColors()
        val colors = LinkedHashMap<Long, Int>()
        ids.forEachIndexed { index, id -> colors[id] = palette[index % palette.size] }
        return ReplayComparison(ids, colors)
    }
