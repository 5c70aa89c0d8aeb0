package nu.veldezo.event_core.feature.timetable

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.findFragment
import app.timetable.TimetableClickListener
import event.state.EventState
import nu.veldezo.event_core.R

/**
 * The timetable's floating button, in the event's colour: it opens the race's map, the way the
 * screen's show-map button does (the tap is recorded first).
 */
@Composable
fun TimetableFab() {
    val view = LocalView.current
    FloatingActionButton(
        onClick = { TimetableClickListener(view.findFragment<TimetableFragment>(), 1).onClick(view) },
        backgroundColor = Color(EventState.textColor()),
        contentColor = Color.White,
    ) {
        Icon(imageVector = Icons.Filled.Place, contentDescription = stringResource(R.string.timetable_show_map))
    }
}
