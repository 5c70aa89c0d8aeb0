/*
 * Shows a timeline of participants, profiles, a no-profile prompt and a header card. Each item's
 * class maps to a view type, and each view type maps to its own holder and layout. For
 * participants in a running race, a coroutine job keeps the progress ring updated, and that job is
 * stored both in its holder's timelineItem and in the shared jobs list. Rebinding or recycling a
 * holder cancels and removes its job, and detaching from the RecyclerView cancels all that remain.
 */
package timeline

import Ah.ClickableViewHolder
import app.ui.helpers.AppHelpers.Companion.launchWhenInState
import app.ui.compose.Callback
import app.mellarel.DiffItemCallback
import Lc.BottomBarBinding
import Lc.LoadingButtonBinding
import Mg.ProfileState
import coil3.SingletonImageLoader as ImageLoaderHolder
import Ug.ProfileCardBinding
import Ug.TimelineParticipantBinding
import kotlinx.coroutines.Job as ActiveJob
import Vi.ProfileStateViewHolder
import event.ui.holders.TimelineImageProgressViewHolder
import event.ui.holders.TimelineProgressViewHolder
import android.view.ViewGroup
import app.race.ProgressPacer
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.gms.internal.measurement.N1
import i5.ImageRequestBuilder
import i5.ImageRequests
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import recycler.BaseViewHolder
import recycler.ItemAdapter
import views.ViewFinder

class TimelineAdapter(
    val fragment: TimelineFragment,
    val compact: Boolean,
    val onItemClick: (Any) -> Any?,
    val onProfileClick: () -> Any?,
    val onHeaderClick: () -> Any?,
) : ItemAdapter<Any, BaseViewHolder>(itemCallback) {

    companion object {
        val itemCallback = DiffItemCallback<Any>(7)
    }

    /**
     * Holds the live-progress jobs started in onBindViewHolder and not yet cancelled by a rebind or
     * recycle, so onDetachedFromRecyclerView can cancel any that are still running.
     */
    val jobs = ArrayList<ActiveJob>()

    /**
     * A Profile yields 2, which onCreateViewHolder has no branch of its own for, so profiles fall
     * into its else branch and get a TimelineImageProgressViewHolder. The "no_profile" case
     * compares by equals, so only that exact string matches.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Participant -> 0
            is Profile -> 2
            "no_profile" -> 1
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is on the holder's class, not the view type, so it relies on onCreateViewHolder
        // pairing each type with the matching holder and on the item being of the class each
        // branch casts to.
        when (holder) {
            is TimelineProgressViewHolder -> holder.run {
                val participant = item as Participant
                // The holder may have been bound earlier to another participant. Its old job is
                // cancelled and dropped from jobs first, otherwise it would keep writing that
                // participant's live progress into the reused views.
                timelineItem?.let { it.cancel(null); jobs.remove(it) }
                // dismiss() runs before new data is set, just as onViewRecycled calls it for
                // Callback holders.
                dismiss()

                binding.apply {
                    // The button receives the participant itself here, unlike the no-profile row,
                    // which passes a fixed state. Loading is reset on each bind so a reused button
                    // does not carry the state of its last row.
                    button.setProfileState(participant)
                    button.setLoading(false)

                    // When the profile or its URL is null no image request is made, and the name
                    // below becomes visible in its place.
                    participant.profile?.avatarUrl?.let { url ->
                        val imageLoader = ImageLoaderHolder.get(avatar.context)
                        val request = ImageRequestBuilder(avatar.context).apply {
                            data = url
                            ImageRequests.target(this, avatar)
                        }.build()
                        imageLoader.enqueue(request)
                    }

                    name.text = participant.fullName()
                    name.isVisible = participant.profile?.avatarUrl == null

                    // Spectators get a fixed string resource; everyone else gets the text
                    // ProgressPacer formats from the participant.
                    subtitle.text = if (participant.isSpectator) {
                        root.context.getString(2132018521)
                    } else ProgressPacer(participant, null).format(root.context, null)

                    // Before and after the race the ring gets one static value. During the race a
                    // job is started through launchWhenInState with RESUMED, and that job calls
                    // updateLiveProgress. The job is recorded in timelineItem and jobs so a later
                    // rebind, recycle or detach can cancel it.
                    when (participant.state.raceState) {
                        RaceState.BEFORE, RaceState.AFTER -> {
                            progress.progress = ProgressPacer(participant, null).progress()
                        }
                        RaceState.DURING -> {
                            timelineItem = holder.lifecycleOwner.launchWhenInState(Lifecycle.State.RESUMED) {
                                holder.updateLiveProgress(participant)
                            }.also { jobs.add(it) }
                        }
                    }
                }
            }
            is TimelineImageProgressViewHolder -> holder.run {
                // Profile rows show the initials as the name and a fixed subtitle string. The
                // progress ring is set only when the profile has a participant, using the same
                // race-state rules as participant rows.
                val profile = item as Profile
                // Same cancel-then-dismiss order as above, for the same reason.
                timelineItem?.let { it.cancel(null); jobs.remove(it) }
                dismiss()

                binding.apply {
                    name.text = profile.initials
                    subtitle.text = root.context.getString(2132018522)

                    profile.avatarUrl?.let { url ->
                        val imageLoader = ImageLoaderHolder.get(avatar.context)
                        val request = ImageRequestBuilder(avatar.context).apply {
                            data = url
                            ImageRequests.target(this, avatar)
                        }.build()
                        imageLoader.enqueue(request)
                    }

                    name.isVisible = profile.avatarUrl == null

                    // With a null participant, neither the progress ring nor a job is touched.
                    profile.participant?.let { participant ->
                        when (participant.state.raceState) {
                            RaceState.BEFORE, RaceState.AFTER -> {
                                progress.progress = ProgressPacer(participant, null).progress()
                            }
                            RaceState.DURING -> {
                                timelineItem = holder.lifecycleOwner.launchWhenInState(Lifecycle.State.RESUMED) {
                                    holder.updateLiveProgress(participant)
                                }.also { jobs.add(it) }
                            }
                        }
                    }
                }
            }
            is ProfileStateViewHolder -> holder.binding.apply {
                // The no-profile row always shows the NO_PROFILE state with loading cleared,
                // whatever the item holds.
                button.setProfileState(ProfileState.NO_PROFILE)
                button.setLoading(false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each branch looks up views by id in the row view and keeps id at the last one looked up,
        // so a null lookup throws naming exactly that view. Views that are only checked must exist
        // but are not kept afterwards.
        return when (viewType) {
            0 -> {
                val view = N1.h(parent, 2131558623, parent, false)
                var id = 2131362572
                // Type 0 keeps the button, avatar, name, subtitle and progress for the participant
                // binding; the card only has to be present.
                val button = ViewFinder.findChildViewById<EventProfileStateButton>(id, view)
                if (button != null) {
                    id = 2131362706
                    val avatar = ViewFinder.findChildViewById<ImageView>(id, view)
                    if (avatar != null) {
                        id = 2131362709
                        if (ViewFinder.findChildViewById<CardView>(id, view) != null) {
                            id = 2131362752
                            val name = ViewFinder.findChildViewById<TextView>(id, view)
                            if (name != null) {
                                id = 2131362900
                                val subtitle = ViewFinder.findChildViewById<TextView>(id, view)
                                if (subtitle != null) {
                                    id = 2131363074
                                    val progress = ViewFinder.findChildViewById<DonutProgress>(id, view)
                                    if (progress != null) {
                                        val binding = TimelineParticipantBinding(
                                            view as ConstraintLayout, button, avatar, name, subtitle, progress
                                        )
                                        // The click resolves the position to the current item at
                                        // click time and passes it to onItemClick.
                                        return TimelineProgressViewHolder(binding, fragment) { position ->
                                            onItemClick(getItem(position))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            1 -> {
                val view = N1.h(parent, 2131558626, parent, false)
                var id = 2131362572
                val button = ViewFinder.findChildViewById<EventProfileStateButton>(id, view)
                if (button != null) {
                    id = 2131362706
                    if (ViewFinder.findChildViewById<ImageView>(id, view) != null) {
                        id = 2131362709
                        if (ViewFinder.findChildViewById<CardView>(id, view) != null) {
                            id = 2131362900
                            if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                                id = 2131363074
                                val progress = ViewFinder.findChildViewById<DonutProgress>(id, view)
                                if (progress != null) {
                                    // Only the button and progress are kept, and the click ignores
                                    // the position and calls onProfileClick.
                                    val binding = LoadingButtonBinding(view as ConstraintLayout, button, progress, 5)
                                    return ProfileStateViewHolder(binding) { onProfileClick() }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            3 -> {
                val view = N1.h(parent, 2131558618, parent, false)
                var id = 2131362572
                if (ViewFinder.findChildViewById<EventProfileStateButton>(id, view) != null) {
                    id = 2131362706
                    if (ViewFinder.findChildViewById<ImageView>(id, view) != null) {
                        id = 2131362709
                        if (ViewFinder.findChildViewById<CardView>(id, view) != null) {
                            id = 2131362900
                            if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                                id = 2131363074
                                if (ViewFinder.findChildViewById<DonutProgress>(id, view) != null) {
                                    // All five views must exist, though the binding keeps just the
                                    // root; the click calls onHeaderClick.
                                    val binding = ProfileCardBinding(0, view as ConstraintLayout)
                                    return ClickableViewHolder(binding) { onHeaderClick() }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                // Reached by type 2 (Profile) and by any other type without its own branch.
                val view = N1.h(parent, 2131558625, parent, false)
                var id = 2131362572
                if (ViewFinder.findChildViewById<EventProfileStateButton>(id, view) != null) {
                    id = 2131362706
                    val avatar = ViewFinder.findChildViewById<ImageView>(id, view)
                    if (avatar != null) {
                        id = 2131362709
                        if (ViewFinder.findChildViewById<CardView>(id, view) != null) {
                            id = 2131362752
                            val name = ViewFinder.findChildViewById<TextView>(id, view)
                            if (name != null) {
                                id = 2131362900
                                val subtitle = ViewFinder.findChildViewById<TextView>(id, view)
                                if (subtitle != null) {
                                    id = 2131363074
                                    val progress = ViewFinder.findChildViewById<DonutProgress>(id, view)
                                    if (progress != null) {
                                        val binding = BottomBarBinding(
                                            view as ConstraintLayout, avatar, name, subtitle, progress, 1
                                        )
                                        // Shares onItemClick with participant rows and passes the
                                        // profile item.
                                        return TimelineImageProgressViewHolder(binding, fragment) { position ->
                                            onItemClick(getItem(position))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    /**
     * Cancels every job still tracked, such as those of rows not recycled before the detach, then
     * empties the list so a later attach starts clean.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        jobs.forEach {
            it.cancel(null)
        }

        jobs.clear()
    }

    /**
     * For any Callback holder dismiss() runs. The two progress holders also cancel and untrack
     * their live job, so it stops updating a view that may next be bound to another item.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder is Callback) {
            holder.dismiss()
        }

        if (holder is TimelineProgressViewHolder) {
            holder.timelineItem?.let { it.cancel(null); jobs.remove(it) }
        } else if (holder is TimelineImageProgressViewHolder) {
            holder.timelineItem?.let { it.cancel(null); jobs.remove(it) }
        }
    }
}
