package app.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.AppHelpers

/** Clicks on the holder's row call [onClick] with the holder's adapter position. */
fun setOnClick(holder: RecyclerView.ViewHolder, onClick: (Int) -> Any?) = AppHelpers.setOnClick(holder, onClick)

/** [value] (metres) in the user's distance unit, with the unit's symbol when [showUnit]. */
fun formatDistance(value: Double, context: Context, showUnit: Boolean): String =
    AppHelpers.formatDistance(value, context, showUnit)
