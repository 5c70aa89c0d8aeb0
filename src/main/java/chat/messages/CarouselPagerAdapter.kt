package chat.messages

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.garnoro.close.R

/**
 * Pager adapter over two child views that are already laid out inside the pager container.
 */
class CarouselPagerAdapter : PagerAdapter() {

    override fun getCount(): Int { return 2 }

    /**
     * Identity comparison works because instantiateItem returns the child view itself as the page
     * key.
     */
    override fun isViewFromObject(arg0: View, arg1: Any): Boolean { return arg0 === arg1 }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Returns a view already inside the container instead of inflating one; positions 0 and 1
        // match the count of two.
        return container.findViewById(
            when (position) {
                0 -> R.id.view_carousel_pager_top_item
                1 -> R.id.view_carousel_pager_bottom_item
                else -> 0
            }
        )
    }
}
