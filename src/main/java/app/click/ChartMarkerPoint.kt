package app.click

import android.graphics.drawable.Drawable

/** A point marked on the elevation chart: an id, where it lies along the route and what its pin shows. */
data class ChartMarkerPoint(
    val id: Long,
    val distance: Double,
    val title: String,
    val label: String,
    val isHighlighted: Boolean = false,
    /** Shown as the marker's label on the chart when set. */
    val icon: Drawable? = null,
)
