package actions

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.emit

/**
 * The map's locate button, for the tracking map (kind 12) and the route map (kind 17): a tap runs
 * [action], which centres the map on the user's position.
 */
class ActionContent(val kind: Int, val fragment: Any?, val action: () -> Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        SmallFloatingActionButton(onClick = { action() }, modifier = Modifier.padding(16.dp)) {
            Icon(Icons.Filled.LocationOn, contentDescription = null)
        }
    }
}
