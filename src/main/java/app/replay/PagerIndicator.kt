/*
 * Draws one dot per page of a ViewPager2, centred in the view, with the current page's dot darker.
 * attachToViewPager2 stores the pager and asks for a redraw on each page selection. Until it is
 * called, onDraw draws nothing. Each draw reads the adapter's count and current item afresh.
 */
package app.replay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Dots under the full-screen replay pager: one per page, the current one filled. */
class PagerIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager2? = null

    fun attachToViewPager2(pager: ViewPager2) {
        this.pager = pager
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = invalidate()
        })
    }

    override fun onDraw(canvas: Canvas) {
        val pager = pager ?: return
        val count = pager.adapter?.itemCount ?: 0
        val radius = height / 3f
        val step = radius * 3
        // The dot centres span step * (count - 1). For example, width 300 and height 30 give
        // radius 10 and step 30, so four dots start at x 105.
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == pager.currentItem) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
