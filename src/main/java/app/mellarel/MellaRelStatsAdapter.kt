/*
 * Shows a participant's stats rows, one per discipline, with a transition row between each pair of
 * neighbouring rows. submitItems builds this list and stores the race state, which every bind then
 * reads. During the race, each bind starts a LiveRaceCoroutine for its holder and keeps the handle
 * on that holder. Rebinding or recycling the holder cancels the handle, so a holder keeps at most
 * one live job. In other phases the static label is shown. state is lateinit, so submitItems or
 * setLiveMetrics must run before any row binds.
 */
package app.mellarel

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chart.LiveRaceCoroutine
import coroutines.CoroutineLauncher
import app.dispatch.SuspendingTask
import app.list.model.MellaRelStatsTransition
import recycler.BaseViewHolder
import recycler.ItemAdapter
import app.ui.helpers.AppHelpers
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState

internal class MellaRelStatsAdapter(
    private val lifecycleOwner: LifecycleOwner
) : ItemAdapter<Any, BaseViewHolder>(DIFF_CALLBACK) {

    private lateinit var state: RaceState

    /**
     * Transitions get type 1; stats items and any other item get type 0. onCreateViewHolder turns
     * 0 into a ScheduleViewHolder and anything else into an ItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MellaRelStatsItem -> 0
            is MellaRelStatsTransition -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is ScheduleViewHolder -> {
                // Holders of type 0 hold the MellaRelStatsItem rows that submitItems adds.
                val segment = item as MellaRelStatsItem
                holder.binding.apply {
                    icon.setImageResource(segment.sport.iconRes)
                    // The icon takes the participant's colour once one is set.
                    if (participantColor != 0) icon.setColorFilter(participantColor)
                    distance.text = AppHelpers.formatDistance(segment.distance, holder.itemView.context, true, 2)

                    // Stops the job from this holder's earlier bind, so a reused holder does not
                    // keep updating the segment it showed before.
                    holder.adapterItem?.cancel(null)
                    holder.adapterItem = null

                    when (state) {
                        RaceState.DURING -> {
                            // Runs through the AppHelpers extension and is gated on the RESUMED
                            // state of the holder's own lifecycle owner. The returned handle is
                            // kept so that rebinding or recycling can cancel it.
                            holder.adapterItem = with(AppHelpers) {
                                holder.lifecycleOwner.launchWhenInState(
                                    Lifecycle.State.RESUMED,
                                    LiveRaceCoroutine(holder, segment, null, 10)
                                )
                            }
                        }
                        else -> {
                            // The label is set only outside DURING. In the live phase this method
                            // does not write it.
                            label.text = segment.label
                        }
                    }
                }
            }
            is ItemViewHolder -> {
                val transition = item as MellaRelStatsTransition
                holder.binding.apply {
                    holder.adapterItem?.cancel(null)
                    holder.adapterItem = null

                    when (state) {
                        RaceState.DURING -> {
                            // Transition rows launch on the holder owner's lifecycleScope through
                            // CoroutineLauncher, not through the RESUMED-gated helper that stats
                            // rows use.
                            holder.adapterItem = CoroutineLauncher.launch(
                                holder.lifecycleOwner.lifecycleScope,
                                null, null, LiveRaceCoroutine(holder, transition, null, 11), 3
                            )
                        }
                        else -> {
                            label.text = transition.label
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                ScheduleViewHolder.create(parent, lifecycleOwner)
            }
            else -> {
                ItemViewHolder.create(parent, lifecycleOwner)
            }
        }
    }

    /**
     * Cancels the holder's live job when it leaves the screen, so no coroutine outlives the row it
     * updates.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when (holder) {
            is ScheduleViewHolder -> {
                holder.adapterItem?.cancel(null)
                holder.adapterItem = null
            }
            is ItemViewHolder -> {
                holder.adapterItem?.cancel(null)
                holder.adapterItem = null
            }
        }
    }

    /**
     * Shows the multisport [metrics] of a participant, one row per discipline, for the race phase
     * they belong to; [participantColor] is the colour the participant is drawn in elsewhere.
     */
    fun setLiveMetrics(metrics: app.click.ParticipantLiveMetrics, participantColor: Int) {
        // The colour is stored before the list is submitted, so rows bound from the new list use
        // it.
        this.participantColor = participantColor
        // A null statsData becomes an empty list, which clears the adapter.
        submitItems(metrics.statsData.orEmpty(), metrics.raceState, null)
    }

    /** The colour of the participant the rows belong to. */
    var participantColor: Int = 0
        private set

    fun submitItems(items: List<Any>, state: RaceState, runnable: Runnable?) {
        // Must be set before submitList, because binds read it.
        this.state = state

        // Consecutive items are joined by a transition; a single item yields a list with only that item
        val itemList = buildList<Any> {
            // Example: [A, B, C] gives nothing on A. On B the list is still empty, so A is added,
            // then T(A.end, B.start) and B. On C, T(B.end, C.start) and C are added, giving [A, T,
            // B, T, C]. Any item that is not a MellaRelStatsItem throws ClassCastException.
            var previous: MellaRelStatsItem? = null
            items.forEach { item ->
                item as MellaRelStatsItem

                previous?.let { p ->
                    if (isEmpty()) {
                        add(p)
                    }
                    add(MellaRelStatsTransition(p.endTime, item.startTime))
                    add(item)
                }

                previous = item
            }
            // Only a one-item input reaches here with an empty list; an empty input stays empty.
            if (isEmpty()) previous?.let { add(it) }
        }

        submitList(itemList, runnable)
    }

    companion object {
        val DIFF_CALLBACK = DiffItemCallback<Any>(0)
    }
}
