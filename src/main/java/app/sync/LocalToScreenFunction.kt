/*
 * Passes the matrix carried in each incoming value to j on the coordinates object held in
 * adapter.r, and skips the call when that object is null or its i() check returns false.
 */
package app.sync

class LocalToScreenFunction(
    val adapter: G0.m_2,
) : (app.graphics.H_2) -> Unit {

    override fun invoke(data: app.graphics.H_2) {
        val matrix = data.a
        val layoutCoordinates = adapter.r.value as androidx.compose.ui.layout.q_2?
        if (layoutCoordinates != null) {
            // Only attached coordinates are transformed
            var coords: androidx.compose.ui.layout.q_2? = layoutCoordinates
            if (!coords!!.i()) {
                coords = null
            }
            if (coords != null) {
                coords.j(matrix)
            }
        }
    }
}
