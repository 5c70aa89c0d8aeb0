package app.geometry

/** A rectangle in layout coordinates. */
typealias Bounds = androidx.compose.ui.geometry.Rect
