package app.event.ui

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The list differ of the adapter, which the handlers submit a list and a commit callback to.
 * ListAdapter hands submitList(list, callback) straight to its AsyncListDiffer.
 */
val <T, VH : RecyclerView.ViewHolder> ListAdapter<T, VH>.asyncDiffer: ListAdapter<T, VH>
    get() = this
