package chatscreen

import androidx.recyclerview.widget.RecyclerView
import com.garnoro.close.ui.chat.ChatFragment

/**
 * Follows the chat list's scrolling for the fragment: whether the user is dragging it, and whether
 * the user has scrolled away from the newest messages (further than scrollByUserThreshold from
 * the bottom), so new messages don't pull the list down while the user reads older ones.
 */
class ChatScrollListener(private val fragment: ChatFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        fragment.isUserDragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val distanceToBottom = recyclerView.computeVerticalScrollRange() -
            recyclerView.computeVerticalScrollOffset() - recyclerView.computeVerticalScrollExtent()
        fragment.isScrolledByUser = distanceToBottom > fragment.scrollByUserThreshold
    }
}
