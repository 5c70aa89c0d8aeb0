package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Clicks on the holder's row call [onClick] with the holder's position in its adapter; a click
 * while the holder has no position (being removed) is dropped.
 */
fun RecyclerView.ViewHolder.setOnItemClick(onClick: (Int) -> Unit) = setOnViewClick(itemView, onClick)

/** Clicks on [view], a child of the holder's row, call [onClick] with the holder's position. */
fun RecyclerView.ViewHolder.setOnViewClick(view: View, onClick: (Int) -> Unit) {
    view.setOnClickListener {
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onClick(position)
    }
}
