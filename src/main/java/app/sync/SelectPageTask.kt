package app.sync

import app.media.viewer.ImagePagerFragment

/** Turns the image pager to a page (kind 6: without the scroll animation), once posted. */
class SelectPageTask(private val index: Int, private val kind: Int, private val fragment: ImagePagerFragment) : Runnable {
    override fun run() {
        fragment.binding?.viewPager?.setCurrentItem(index, false)
    }
}
