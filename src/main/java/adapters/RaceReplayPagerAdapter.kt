package adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ReplayPassing
import durations.durationToPaceString

/**
 * The pages of the full-screen replay, one per compared entry (its tag is the participant's id):
 * each page shows the entry's latest passing at the replay's time, its race time and speed.
 */
class RaceReplayPagerAdapter(private val fragment: Fragment) : RecyclerView.Adapter<RaceReplayPagerAdapter.PageViewHolder>() {

    var tags: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var timeline: List<ReplayPassing> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class PageViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val text = TextView(fragment.requireContext())
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        text.gravity = Gravity.CENTER
        return PageViewHolder(text)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val passing = timeline.firstOrNull { it.participantId.toString() == tags[position] }
        holder.text.text = passing?.let {
            "%s\n%.1f km/h".format(durationToPaceString(it.time, alwaysShowHours = true), it.speed * 3.6)
        } ?: "-"
    }

    override fun getItemCount(): Int = tags.size
}
