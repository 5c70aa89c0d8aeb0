/*
 * Shows one RecyclerView list that mixes Participant rows with the string markers "load_previous",
 * "load_next" and "empty". setParticipants builds that list, getItemViewType maps each item to a
 * view type, onCreateViewHolder picks the holder and onBindViewHolder fills it. Binding a load
 * marker row calls its load callback at once, so loading starts as soon as that row is bound. When
 * a participant's race is DURING, the row is bound by a job kept in pendingJobs and on the holder,
 * and that job is cancelled on rebind, on recycling and on detach. selectedParticipantId and
 * raceState are read only at bind time, so changes to them show once the rows are rebound.
 */
package ranking

import android.support.v4.media.session.c_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.camera.core.impl.utils.executor.g_2
import androidx.fragment.app.Fragment as H_2
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.ParticipantItemBinding
import event.state.EventState
import app.feature.setVisibleForFeatures
import app.lifecycle.launchWhenInState
import bindings.ActionBarBinding
import bindings.BottomBarBinding
import app.list.holders.EmptyRowHolder
import app.list.holders.LoadNextHolder
import app.list.holders.LoadPreviousHolder
import app.mellarel.DiffItemCallback
import app.race.ParticipantViewHolder
import coil.load
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantProfile
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature

class ParticipantAdapter(
    lifecycleOwner: H_2,
    private val onParticipantClick: (Participant) -> Unit,
    private val onLoadPreviousClick: () -> Unit,
    private val onLoadNextClick: () -> Unit,
    private val onEmptyClick: () -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    diffCallback
) {
    private val lifecycleOwner: H_2
    var raceState: RaceState? = null
    /**
     * Never changes from true, so whether the empty marker is added depends only on the list size.
     */
    private val showEmptyState = true

    // Selected id
    var selectedParticipantId: Long = -1

    // Jobs started while binding participants
    internal val pendingJobs = ArrayList<Job>()

    init {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Cancels deferred binds once the list is gone; holders may still point at these jobs, and
     * cancelling a finished or cancelled job again has no effect.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancel all pending jobs
        for (job in pendingJobs) {
            job.cancel()
        }
        pendingJobs.clear()
    }

    fun setParticipants(
        participants: List<Any>,
        hasPrevious: Boolean,
        hasNext: Boolean
    ) {
        val items = buildList<Any> {
            if (hasPrevious) {
                add("load_previous")
            }

            addAll(participants)

            // size counts the load_previous marker too. With no participants and hasPrevious false
            // the list is just ["empty"] and load_next is never added; with hasPrevious and
            // hasNext both true it is ["load_previous", "load_next"].
            if (size == 0 && showEmptyState) {
                // Add empty state
                add("empty")
            } else if (hasNext) {
                add("load_next")
            }
        }

        submitList(items)
    }

    /**
     * Participant rows are type 0, and the markers load_previous, load_next and empty are types 1,
     * 2 and 3; anything else also maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item: Any = getItem(position)
        if (item is Participant) {
            return 0
        }
        if (item is String) {
            when (item) {
                "load_previous" -> return 1
                "load_next" -> return 2
                "empty" -> return 3
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is ParticipantViewHolder) {
            val selectedId: Long = this.selectedParticipantId
            val participant: Participant = item as Participant
            val raceState: RaceState? = this.raceState
            // Compared against the whole list, markers included: with a trailing load_next marker,
            // the last participant still shows its divider.
            val visibleTimeDashes: Boolean = position != currentList.lastIndex
            val profile: ParticipantProfile? = participant.profile
            // Cancels this holder's deferred bind from an earlier position, since that job would
            // call bind with the earlier participant.
            holder.activeJob?.let { it.cancel(); pendingJobs.remove(it) }
            holder.dismiss()
            val binding: ParticipantItemBinding = holder.binding
            setVisibleForFeatures(
                binding.stateButton,
                arrayOf(Feature.LIVE_TRACKING),
                true
            ) { participant.hasTrack() }
            binding.title.setTextColor(
                if (participant.id == selectedId) EventState.eventColor else g_2.n(android.R.attr.textColorPrimary, binding.title)
            )
            if (profile != null) {
                val avatarUrl = profile.avatarUrl
                if (avatarUrl != null) {
                    binding.avatar.load(avatarUrl)
                }
            }
            binding.initials.text = participant.initials()
            binding.initials.visibility = if (profile?.avatarUrl == null) 0 else 8

            binding.description.text = participant.description()

            // BEFORE and AFTER rows are bound right away; DURING rows are bound by a job from
            // launchWhenInState with RESUMED. Both pass the adapter's raceState read above, not
            // the participant's own state.
            when (participant.raceState) {
                RaceState.BEFORE, RaceState.AFTER -> holder.bind(participant, raceState)
                RaceState.DURING -> {
                    val job: Job = launchWhenInState(
                        holder.lifecycleOwner,
                        Lifecycle.State.RESUMED
                    ) { holder.bind(participant, raceState) }
                    // Kept in the list and on the holder so that detach and recycling can cancel
                    // it.
                    pendingJobs.add(job)
                    holder.activeJob = job
                }
            }

            binding.divider.visibility = if (visibleTimeDashes) 0 else 8
        } else if (holder is LoadPreviousHolder) {
            onLoadPreviousClick()
        } else if (holder is LoadNextHolder) {
            onLoadNextClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // The participant holder gets the adapter's lifecycle owner and forwards row clicks to
            // onParticipantClick.
            0 -> return ParticipantViewHolder(
                ParticipantItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        2131558718,
                        parent,
                        false
                    )
                ),
                lifecycleOwner
            ) { participant: Participant ->
                this.onParticipantClick(participant)
            }

            1 -> {
                // The spinner in this row is tinted with the event color before the holder is
                // created.
                val binding: ActionBarBinding = ActionBarBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                (binding.progressBar as ProgressBar).setIndeterminateTintList(EventState.eventColorStateList)
                return LoadPreviousHolder(binding.root as FrameLayout)
            }

            3 -> {
                val binding: BottomBarBinding = BottomBarBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return EmptyRowHolder(binding) {
                    this.onEmptyClick()
                }
            }

            else -> return c_2.h(parent)
        }
    }

    /**
     * A recycled participant holder's deferred bind is cancelled and dropped from pendingJobs, so
     * it no longer runs for a row that now shows another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ParticipantViewHolder) {
            holder.activeJob?.let { it.cancel(); pendingJobs.remove(it) }
        }
    }


    companion object {
        private val diffCallback = DiffItemCallback<Any>(28)
    }
}
