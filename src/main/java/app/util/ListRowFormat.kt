package app.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.AppHelpers

/** A click on the holder's row hands the holder's adapter position to [onClick]. */
fun setOnClick(holder: RecyclerView.ViewHolder, onClick: (Int) -> Any?) = AppHelpers.setOnClick(holder, onClick)

/** [value] in metres in the chosen distance unit (e.g. "12.3 km"), with the unit's name when [showUnit]. */
fun formatDistance(value: Double, context: Context, showUnit: Boolean): String =
    AppHelpers.formatDistance(value, context, showUnit)
