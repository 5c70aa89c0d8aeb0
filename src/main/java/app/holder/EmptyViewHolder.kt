package app.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An empty row for a list item of a kind the list doesn't show. */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): EmptyViewHolder = EmptyViewHolder(View(parent.context))
    }
}
