package Ee

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.AppHelpers

/** Row click and tint helpers of the timeline's cards. */
object ViewExtensions {
    /** A click on the holder's row hands its adapter position to onClick. */
    @JvmStatic
    fun setOnClick(holder: RecyclerView.ViewHolder, onClick: (Int) -> Any?) = AppHelpers.setOnClick(holder, onClick)

    @JvmStatic
    fun toColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)
}
