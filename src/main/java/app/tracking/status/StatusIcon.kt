package app.tracking.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.list.model.ParticipantFilter

/** A dot in the status colour; [state] is the status it stands for. */
@Composable
fun StatusIcon(color: Color, state: ParticipantFilter) {
    Box(modifier = Modifier.size(10.dp).background(color, CircleShape))
}
