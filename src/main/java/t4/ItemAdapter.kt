package t4

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over any view holder. */
typealias ItemAdapter<T> = ListAdapter<T, RecyclerView.ViewHolder>
