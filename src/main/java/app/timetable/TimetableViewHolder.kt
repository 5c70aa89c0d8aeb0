package app.timetable

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ListItemTimetableBinding

/** One timetable row. */
class TimetableViewHolder(val binding: ListItemTimetableBinding) : RecyclerView.ViewHolder(binding.root)
