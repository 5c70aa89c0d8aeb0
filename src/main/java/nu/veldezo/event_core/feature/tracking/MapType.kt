/*
 * Lists three map types: standard, satellite and hybrid. Each has a drawable icon resource and a
 * string title resource.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.annotation.StringRes
import nu.veldezo.event_core.R

enum class MapType(
    val iconRes: Int,
    @param:StringRes
    val titleRes: Int,
) {
    STANDARD(iconRes = R.drawable.ic_map_otm, titleRes = R.string.map_type_otm),
    SATELLITE(iconRes = R.drawable.ic_map_satellite, titleRes = R.string.map_type_satellite),
    HYBRID(iconRes = R.drawable.ic_map_hybrid, titleRes = R.string.map_type_hybrid),
}
