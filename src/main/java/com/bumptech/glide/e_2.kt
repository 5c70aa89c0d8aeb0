package com.bumptech.glide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.R
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.TimingLoop
import runtime.color
import runtime.emit

/** Compose helpers the lowered code reaches under this name. */
object e_2 {
    /** The back arrow icon. */
    @JvmStatic
    fun q(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    /** Where a timing point lies on the map. */
    @JvmStatic
    fun F(loop: TimingLoop): LatLng = LatLng(loop.latitude, loop.longitude)

    /** modifier.alpha(alpha). */
    @JvmStatic
    fun d(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    /**
     * The race updates prompt of an event's timeline: the event's name, a button in the event's
     * colour that turns the updates on, and one that leaves them off for now.
     */
    @JvmStatic
    fun a(title: String, color: Long, onEnable: () -> Any?, onLater: () -> Any?, composer: Composer, changed: Int) = composer.emit {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.race_updates_prompt), Modifier.padding(vertical = 8.dp))
            Button({ onEnable() }, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(backgroundColor = color.color())) {
                Text(stringResource(R.string.race_updates_turn_on))
            }
            TextButton({ onLater() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.race_updates_not_now)) }
        }
    }
}
