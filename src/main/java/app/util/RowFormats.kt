package app.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.AppHelpers

/** A distance in the chosen distance unit, with the unit's name when [showUnit]. */
fun formatDistance(value: Double, context: Context, showUnit: Boolean): String =
    AppHelpers.formatDistance(value, context, showUnit)

/** A tap on the row hands its adapter position to [onClick]. */
fun setOnClick(holder: RecyclerView.ViewHolder, onClick: (Any?) -> Any?) =
    AppHelpers.setOnClick(holder) { position -> onClick(position) }
