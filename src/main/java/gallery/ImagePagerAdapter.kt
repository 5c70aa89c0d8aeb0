package gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import coil3.load

/**
 * Pages of images loaded from their URLs; placeholder is the drawable shown while one loads (-1:
 * none), fit whether an image is scaled to fit its page (else it fills it).
 */
class ImagePagerAdapter(private val placeholder: Int, private val fit: Boolean) : PagerAdapter() {
    var items: List<*> = emptyList<Any?>()

    /** Shows the items set last. */
    fun refresh() = notifyDataSetChanged()

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        image.scaleType = if (fit) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        if (placeholder != -1) image.setImageResource(placeholder)
        image.load(items[position]?.toString())
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
