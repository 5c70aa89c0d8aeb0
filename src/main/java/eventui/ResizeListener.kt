/*
 * Fits the map handle to the items through TrackingUiState.fitMap when given a view's new size. It
 * uses the default width and height whenever either reported dimension is zero or negative.
 */
package eventui

import android.view.View
import map.MapHandle

class ResizeListener(
    private val adapter: MapHandle,
    private val items: List<*>,
    private val defaultWidth: Int,
    private val defaultHeight: Int
) : (View, Int, Int) -> Unit {
    override fun invoke(view: View, width: Int, height: Int) {
        if (width > 0 && height > 0) TrackingUiState.fitMap(
            adapter,
            items,
            width,
            height
        )
        else TrackingUiState.fitMap(
            adapter,
            items,
            defaultWidth,
            defaultHeight
        )
    }
}
