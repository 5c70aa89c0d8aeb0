/*
 * Draws the map's control column: one dropdown for each single-choice setting (camera mode, map
 * type) through the shared ControlMenu, then one toggle button per map feature. draw reads the
 * current values only to mark them: the selected menu entry gets a heavier text style and an
 * active feature gets full opacity. It never changes those values itself. Each pick or tap goes
 * out through its callback, so the caller must feed the new value back in before the controls show
 * it. Each ControlMenu keeps its own open or closed flag in remembered state.
 */
package app.mapui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.feature.tracking.MapFeatures
import nu.veldezo.event_core.feature.tracking.MapType
import nu.veldezo.event_core.feature.tracking.MapViewMode
import runtime.emit

/**
 * The buttons beside a race map: the camera mode (only while a route is shown), the map type and
 * the map features (traffic, sound, wind), each a menu of its choices. The chosen value goes to the
 * matching callback. Lowered form: the composer, the changed flags and the default mask come last.
 */
object MapControls {
    @JvmStatic
    fun draw(
        viewMode: MapViewMode,
        mapType: MapType,
        features: Set<*>,
        routeEnabled: Boolean,
        trail: Boolean,
        onViewModeSelected: (Any?) -> Unit,
        onMapTypeSelected: (Any?) -> Unit,
        onFeatureToggled: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composer.emit {
        Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (routeEnabled) {
                // The button shows the current mode's icon. The menu lists every MapViewMode entry
                // and marks the one equal to viewMode.
                ControlMenu(viewMode.iconRes, MapViewMode.entries, { it.iconRes }, { it.titleRes }, { it == viewMode }, onViewModeSelected)
            }
            // Built the same way as the camera menu, over all MapType entries with mapType marked.
            ControlMenu(mapType.iconRes, MapType.entries, { it.iconRes }, { it.titleRes }, { it == mapType }, onMapTypeSelected)
            // the trail map has no traffic layer of its own to toggle
            val shown = if (trail) MapFeatures.entries.filter { it != MapFeatures.TRAFFIC } else MapFeatures.entries
            // A tap hands over the feature itself, not an on or off value, so the caller decides
            // whether to add it to features or remove it.
            for (feature in shown) {
                IconButton(
                    onClick = { onFeatureToggled(feature) },
                    modifier = Modifier.size(40.dp).background(MaterialTheme.colorScheme.surface, CircleShape),
                ) {
                    // A feature contained in features is drawn at full opacity and any other at
                    // 0.4, so on and off share one icon. The feature's title serves as the content
                    // description.
                    Image(
                        painterResource(feature.iconRes),
                        stringResource(feature.titleRes),
                        Modifier.size(24.dp).alpha(if (features.contains(feature)) 1f else 0.4f),
                    )
                }
            }
        }
    }
}

/**
 * Generic over the choice type: the lambdas take a choice's icon and title resource ids and tell
 * whether it is the current one. onSelected takes Any? so the callers' untyped callbacks fit
 * directly.
 */
@Composable
private fun <T> ControlMenu(
    icon: Int,
    choices: List<T>,
    iconOf: (T) -> Int,
    titleOf: (T) -> Int,
    isSelected: (T) -> Boolean,
    onSelected: (Any?) -> Unit,
) {
    // Remembered per ControlMenu call, so each menu opens and closes on its own and keeps its flag
    // across recompositions.
    val expanded = remember { mutableStateOf(false) }
    Box {
        IconButton(
            onClick = { expanded.value = true },
            modifier = Modifier.size(40.dp).background(MaterialTheme.colorScheme.surface, CircleShape),
        ) {
            Image(painterResource(icon), null, Modifier.size(24.dp))
        }
        // Dismissing the menu, for example with a tap outside, closes it without calling
        // onSelected.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            for (choice in choices) {
                // A pick closes the menu first and then reports the choice. Picking the already
                // selected entry is reported again as well.
                DropdownMenuItem(
                    text = { Text(stringResource(titleOf(choice)), style = if (isSelected(choice)) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyMedium) },
                    leadingIcon = { Image(painterResource(iconOf(choice)), null, Modifier.size(24.dp)) },
                    onClick = {
                        expanded.value = false
                        onSelected(choice)
                    },
                )
            }
        }
    }
}
