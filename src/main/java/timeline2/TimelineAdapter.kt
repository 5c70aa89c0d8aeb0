/*
 * Shows timeline header components in a RecyclerView, with one fixed view type per component kind.
 * Buttons and counters are inflated from view bindings, and statistics render into a ComposeView.
 * Each counter bind launches a countdown coroutine tied to the holder's lifecycle owner in the
 * RESUMED state. These jobs are cancelled when the holder is rebound or recycled, and all jobs in
 * launchedJobs are cancelled when the adapter detaches. List updates are diffed with
 * DiffItemCallback.
 */
package timeline2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.holder.EmptyViewHolder
import app.mellarel.DiffItemCallback
import app.timeline.TimelineComposeViewHolder
import app.timeline.TimelineHeaderComposable
import app.timeline.TimelineViewHolder
import app.timeline.TimelineViewHolder2
import app.lifecycle.launchWhenInState
import app.util.CoroutineUtils
import databinding.ItemTimelineHeaderButtonBinding as DistanceItemBinding
import databinding.ItemTimelineHeaderCounterBinding as ParticipantBinding
import timeline.TimelineCallbacks
import java.time.format.FormatStyle
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.HeaderButtonColor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineAdapter(
    private val fragment: TimelineFragment,
    private val listener: TimelineCallbacks,
) :
    ListAdapter<TimelineHeaderComponent, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Counter jobs leave this list only when their holder is rebound or the adapter detaches;
     * recycling cancels a job but leaves it listed.
     */
    private val launchedJobs: MutableList<Job> = mutableListOf()


    // Fixed view type ids, one per header component kind
    override fun getItemViewType(position: Int): Int {
        // The when must name every component kind, and each number must match a branch in
        // onCreateViewHolder; any other number falls through to EmptyViewHolder there.
        return when (getItem(position)) {
            is TimelineHeaderComponent.Button -> {
                -1377687758

            }

            is TimelineHeaderComponent.Counter -> {
                957830652

            }

            is TimelineHeaderComponent.Statistics -> {
                -94588637

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val currentListSize = currentList.size
        // With three items, position 2 is last and positions 0 and 1 are not.
        val isLastElement = position == currentListSize - 1

        when (holder) {
            is TimelineViewHolder -> {
                // This cast holds only while the view type numbers keep Buttons paired with
                // TimelineViewHolder.
                val component = item as TimelineHeaderComponent.Button

                holder.binding.apply {
                    // The top space appears for any button that has a visible background.
                    spaceTop.visibility = if (component.backgroundColor != HeaderButtonColor.TRANSPARENT) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    button.text = component.text
                    button.setTextColor(HeaderButtonColor.colorFor(root.context, component.textColor))
                    val icon = component.icon
                    // Holders are reused, so a button without an icon must clear the icon left
                    // from an earlier bind.
                    if (icon != null) {
                        button.setIconResource(icon.imageRes)
                        button.iconTint =
                            ColorStateList.valueOf(HeaderButtonColor.colorFor(root.context, component.iconTint))
                    } else {
                        button.icon = null
                    }
                    button.backgroundTintList = HeaderButtonColor.tintFor(component.backgroundColor)

                    // The bottom space appears only for a non-transparent button that is last. A
                    // transparent last button, or a coloured button at position 0 of 3, gets none.
                    spaceBottom.visibility =
                        if (component.backgroundColor == HeaderButtonColor.TRANSPARENT || !isLastElement) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }

            is TimelineViewHolder2 -> {
                val component = item as TimelineHeaderComponent.Counter
                // Cancelling first stops a reused holder from running two countdowns at once.
                holder.job?.let {
                    it.cancel()
                    launchedJobs.remove(it)
                }
                holder.binding.apply {
                    title.text = component.title
                    date.text = CoroutineUtils.format(component.time, FormatStyle.MEDIUM)
                    spacer.visibility = if (isLastElement) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The countdown runs only while the holder's lifecycle owner is at least
                    // RESUMED, and it reads this bind's time.
                    val job = launchWhenInState(
                        holder.lifecycleOwner,
                        Lifecycle.State.RESUMED
                    ) {
                        holder.updateCountdown(component.time)
                    }
                    // Each bind adds a job here; the holder's previous job is removed on rebind, and
                    // the list is emptied when the adapter is detached.
                    launchedJobs.add(job)
                    holder.job = job
                }
            }


            is TimelineComposeViewHolder -> {
                val component = item as TimelineHeaderComponent.Statistics
                holder.composeView.apply {
                    // setContent replaces the composition on every bind, so the stored component
                    // and last-item flag are always the latest.
                    setContent {
                        TimelineHeaderComposable(
                            component,
                            isLastElement
                        ).invoke(currentComposer, 0)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // These numbers must be the ones returned by getItemViewType.
        return when (viewType) {
            -1377687758 -> TimelineViewHolder(
                DistanceItemBinding.inflate(
                    layoutInflater, parent, false
                ),
                { listener(getItem(it as Int)) }
            )

            957830652 -> TimelineViewHolder2(
                ParticipantBinding.inflate(
                    layoutInflater, parent, false
                ),
                fragment
            )

            -94588637 -> {
                val composeView = ComposeView(parent.context)
                TimelineComposeViewHolder(composeView)
            }

            else -> EmptyViewHolder.create(parent)
        }
    }


    /**
     * Cancels every job still listed and empties the list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancel any jobs associated with the ViewHolders
        launchedJobs.forEach {
            it.cancel()
        }
        launchedJobs.clear()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is TimelineViewHolder2) {
            // Only the counter holder owns a coroutine. Cancelling here keeps a recycled view from
            // updating while it is off screen.
            holder.job?.cancel()
        }
    }

    companion object {
        val DIFF_CALLBACK = DiffItemCallback<TimelineHeaderComponent>(11)
    }

}
