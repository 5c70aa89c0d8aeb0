package N4

import androidx.viewpager2.widget.ViewPager2

/** ViewPager2's page change callback under its short member names (a: state, b: scrolled, c: selected). */
abstract class i_2 : ViewPager2.OnPageChangeCallback() {
    open fun a(state: Int) {}

    open fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    open fun c(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) = a(state)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        b(position, positionOffset, positionOffsetPixels)

    override fun onPageSelected(position: Int) = c(position)
}
