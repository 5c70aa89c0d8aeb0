package chatscreen

import androidx.viewpager.widget.ViewPager
import com.garnoro.close.ui.chat.ChatFragment

/** The chat screen's pager (info space, chat): the status bar icons follow the page shown. */
class MainPagerOnPageChangeListener(private val fragment: ChatFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.updateStatusBarAppearance()
    }
}
