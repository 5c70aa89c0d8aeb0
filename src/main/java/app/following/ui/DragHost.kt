package app.following.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The screen a list's swipe is handed to: the row's holder, the direction and the row's position. */
fun interface DragHost {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
}

/** The label of what a swipe does to a row (for example "Unfollow"), in the given context. */
fun interface ViewHolderState {
    fun label(context: Context): String
}
