/*
 * Lists four camera modes, each with an icon resource, a string title and a Compose Color. FOLLOW
 * in the companion is not a fifth entry but the LEAD instance itself, so values() still returns
 * four modes.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import nu.veldezo.event_core.R

enum class MapViewMode(
    val iconRes: Int,
    @param:StringRes
    val titleRes: Int,
    val color: Color,
) {
    /**
     * The colour is an opaque ARGB literal.
     */
    CHASE(
        iconRes = 2131231452,
        titleRes = R.string.camera_mode_chase,
        color = Color(0xFFB293F6),
    ),
    LEAD(
        iconRes = R.drawable.ic_user_map_marker,
        titleRes = R.string.camera_mode_lead,
        color = Color(0xFF78AEF8),
    ),
    /**
     * HELICOPTER and TOP_DOWN share an icon, and LEAD, HELICOPTER and TOP_DOWN share a colour, so
     * only the title tells these modes apart.
     */
    HELICOPTER(
        iconRes = R.drawable.ic_marker_helicopter,
        titleRes = R.string.camera_mode_helicopter,
        color = Color(0xFF78AEF8),
    ),
    TOP_DOWN(
        iconRes = R.drawable.ic_marker_helicopter,
        titleRes = R.string.camera_mode_top_down,
        color = Color(0xFF78AEF8),
    );

    companion object {
        /** The camera follows the user's own location: the same mode as [LEAD]. */
        @JvmField
        val FOLLOW: MapViewMode = LEAD
    }
}
