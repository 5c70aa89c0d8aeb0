package handlers

import android.view.View
import androidx.navigation.findNavController
import nu.veldezo.event_core.R

/** The timeline's live tracking button (kind 4): the event's live tracking map. */
class TimelineClickListener(private val kind: Int, private val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        view.findNavController().navigate(R.id.action_open_event_tab)
    }
}
