package app.event.ui

import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.model.AlternateIcon
import app.list.model.PrimaryIcon
import app.list.model.ProgressState
import app.list.model.SecondaryIcon
import app.list.model.TintedIcon
import app.main.MainViewModel
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import ranking.ParticipantAdapter

/**
 * The participant lists' rows (find and search participants): each participant as a composed
 * ParticipantListItem. A tap opens the participant's result, or their live timing while they are
 * on the course; a long press opens their picture. Rows that are not participants are not shown.
 */
class ParticipantsAdapter(
    private val context: Fragment,
    private val onParticipantResultSelected: (Participant) -> Unit,
    private val onParticipantImageSelected: (Participant) -> Unit,
    private val onParticipantResultLiveTimingDetailsSelected: (Participant) -> Unit,
) : ListAdapter<Any, ComposeViewHolder>(DIFF) {

    /** Whether the list has more pages than the ones shown (the last page had a next link). */
    var hasMore: Boolean = false
        private set

    /** Shows [participants]; [hasMore] tells whether more pages follow. */
    fun submitParticipants(participants: List<Participant>, hasMore: Boolean) {
        this.hasMore = hasMore
        submitList(participants)
    }

    override fun submitList(list: List<Any>?) {
        super.submitList(list?.filterIsInstance<Participant>())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposeViewHolder {
        val view = ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        return ComposeViewHolder(view) { participant ->
            if (participant.state.raceState == RaceState.DURING) {
                onParticipantResultLiveTimingDetailsSelected(participant)
            } else {
                onParticipantResultSelected(participant)
            }
        }
    }

    override fun onBindViewHolder(holder: ComposeViewHolder, position: Int) {
        val participant = getItem(position) as Participant
        holder.composeView.setOnLongClickListener {
            onParticipantImageSelected(participant)
            true
        }
        val progress = Ref.ObjectRef<ProgressState>().apply { element = ProgressState(participant, null) }
        val minutesOnCourse = Duration.between(participant.rankingStart ?: participant.start, ZonedDateTime.now())
            .toMinutes()
            .coerceAtLeast(0)
        val item = ParticipantListItem(
            participant,
            progress,
            context.requireContext(),
            iconOf(participant),
            holder,
            minutesOnCourse,
            mutableStateOf(false),
        )
        holder.composeView.setContent {
            MaterialTheme {
                item()
            }
        }
    }

    /** The user's own participant first, then a followed one, else the default icon. */
    private fun iconOf(participant: Participant): TintedIcon = when {
        participant.isLinkedParticipant -> SecondaryIcon.INSTANCE
        participant.isFollowing -> AlternateIcon.INSTANCE
        else -> PrimaryIcon.INSTANCE
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                oldItem is Participant && newItem is Participant && oldItem.id == newItem.id

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}

/**
 * A list of participants owned by [viewLifecycleOwner]. A tap on a participant shows them on the
 * live map (their race's map, centred on them) when [mapView] is true, else opens their details
 * through the app's main view model.
 */
@Suppress("FunctionName")
fun ParticipantsAdapter(viewLifecycleOwner: Fragment, mapView: Boolean): ParticipantAdapter =
    ParticipantAdapter(
        viewLifecycleOwner,
        onParticipantClick = { participant ->
            if (mapView) {
                viewLifecycleOwner.findNavController().navigate(
                    R.id.action_open_event_tab,
                    bundleOf("participantId" to participant.id, "raceId" to participant.raceId),
                )
            } else {
                ViewModelProvider(viewLifecycleOwner.requireActivity())[MainViewModel::class.java].openParticipant(participant)
            }
        },
        onLoadPreviousClick = {},
        onLoadNextClick = {},
        onEmptyClick = {},
    )

/**
 * The followed participants' list owned by [viewLifecycleOwner]: a tap hands the participant to
 * [onParticipantClick]. [withoutEvent] is read once at construction, as the list screens read it
 * (no event open); the rows are the same either way.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ParticipantsAdapter(viewLifecycleOwner: Fragment, withoutEvent: Boolean, onParticipantClick: (Participant) -> Unit): ParticipantAdapter =
    ParticipantAdapter(viewLifecycleOwner, onParticipantClick, onLoadPreviousClick = {}, onLoadNextClick = {}, onEmptyClick = {})
