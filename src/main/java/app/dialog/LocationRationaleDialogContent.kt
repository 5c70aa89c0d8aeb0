/*
 * Shows the location rationale as a full-width column padded 16dp: a title, a description, and a
 * button whose tap calls the fragment's hasLocationPermission with true. The class exposes that
 * content as a plain function of a composer and a changed mask, so a host that calls content in
 * that form can show it.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** The location rationale sheet of the tracking map: why location is asked, and a way to allow it. */
class LocationRationaleDialogContent(private val kind: Int, private val fragment: TrackingMapFragment) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { Rationale(fragment) }

    /**
     * The cast is unchecked; invoke passes the host's composer and changed mask straight through
     * to the content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

@Composable
private fun Rationale(fragment: TrackingMapFragment) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.location_rationale_title))
        Text(stringResource(R.string.location_rationale_description), Modifier.padding(vertical = 8.dp))
        Button(onClick = { fragment.hasLocationPermission(true) }) {
            Text(stringResource(R.string.settings_allow))
        }
    }
}
