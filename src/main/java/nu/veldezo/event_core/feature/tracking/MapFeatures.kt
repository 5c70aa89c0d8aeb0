/*
 * Lists three map actions: traffic, mute and wind. Each is paired with a drawable icon resource
 * and a string title resource.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.annotation.StringRes
import nu.veldezo.event_core.R

/**
 * Only titleRes carries the StringRes annotation; iconRes is a plain Int.
 */
enum class MapFeatures(
    val iconRes: Int,
    @param:StringRes
    val titleRes: Int,
) {
    TRAFFIC(
        iconRes = R.drawable.ic_traffic,
        titleRes = R.string.map_action_traffic,
    ),
    MUTED(
        iconRes = R.drawable.ic_volume_up,
        titleRes = R.string.map_action_mute,
    ),
    WIND(
        iconRes = R.drawable.ic_wind,
        titleRes = R.string.map_action_wind,
    ),
}
