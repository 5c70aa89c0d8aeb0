package navigationbar

import android.content.res.ColorStateList
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Shows the selected tab's icon and title in the selected colour and the others in a dimmed one,
 * on the given background.
 */
fun BottomNavigationView.applyColors(selectedColor: Int, backgroundColor: Int) {
    val unselected = (selectedColor and 0x00ffffff) or 0x8a000000.toInt()
    val tint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(selectedColor, unselected),
    )
    itemIconTintList = tint
    itemTextColor = tint
    setBackgroundColor(backgroundColor)
}
