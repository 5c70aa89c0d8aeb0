package app.view

import app.media.viewer.ImagePagerFragment
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener as SimplePageChangeListener

/**
 * Receives each selected position of the image pager set up in ActionLambda kind 0.
 */
class PageChangeListener(val viewModel: ImagePagerFragment, val items: List<*>) : SimplePageChangeListener() {
    override fun onPageSelected(position: Int) {
        // Reading the lateinit view model fails if the fragment is not set up yet
        viewModel.viewModel
        items.size
    }
}
