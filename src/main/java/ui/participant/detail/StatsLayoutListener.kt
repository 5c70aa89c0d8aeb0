package ui.participant.detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.list.holder.ParticipantStatsAdapter
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import kotlin.math.floor

/**
 * Shared by the after and during fragments. Type decides which fragment cast is used, and a wrong
 * pairing throws ClassCastException.
 */
class StatsLayoutListener(val recyclerView: RecyclerView, val fragment: Fragment, val type: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (type) {
            0 -> {
                // The listener removes itself first, so this setup runs only once, on the first
                // layout pass.
                view.removeOnLayoutChangeListener(this)
                // As many stat cells per row as fit into the measured width
                val spanCount = floor(view.measuredWidth.toFloat() / recyclerView.resources.getDimensionPixelSize(2131166129)).toInt()
                val context = (fragment as ParticipantDetailAfterFragment).requireContext()
                val manager = ParticipantStatsLayoutManager(context, spanCount)
                // Put the layout manager in mode 2 when it is not already
                if (manager.r != 2) {
                    manager.r = 2
                    manager.v0()
                }
                recyclerView.layoutManager = manager
                // The adapter gets the same span count as the layout manager.
                recyclerView.adapter = ParticipantStatsAdapter(spanCount)
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                // As many stat cells per row as fit into the measured width
                val spanCount = floor(view.measuredWidth.toFloat() / recyclerView.resources.getDimensionPixelSize(2131166129)).toInt()
                val context = (fragment as ParticipantDetailDuringFragment).requireContext()
                val manager = ParticipantStatsLayoutManager(context, spanCount)
                // Put the layout manager in mode 2 when it is not already
                if (manager.r != 2) {
                    manager.r = 2
                    manager.v0()
                }
                recyclerView.layoutManager = manager
                recyclerView.adapter = ParticipantStatsAdapter(spanCount)
            }
        }
    }
}
