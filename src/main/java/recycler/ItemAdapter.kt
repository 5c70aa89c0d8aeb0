package recycler

import androidx.recyclerview.widget.ListAdapter

/** The app's list adapters are RecyclerView ListAdapters (items diffed by a DiffUtil callback). */
typealias ItemAdapter<T, VH> = ListAdapter<T, VH>
