package chatscreen

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.garnoro.close.ui.chat.ChatFragment

/**
 * Follows the info space's scrolling: while the show's header row is still on screen the status
 * bar icons follow the header image, once it has scrolled away they follow the list.
 */
class ChatInfoScrollListener(private val fragment: ChatFragment, context: Context) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val headerVisible = (recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.bottom ?: 0) > 0
        if (headerVisible != fragment.eventSpaceShowHeaderIsVisible) {
            fragment.eventSpaceShowHeaderIsVisible = headerVisible
            fragment.updateStatusBarAppearance()
        }
    }
}
