package app.tracx

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.compare3.ParticipantWithSplits
import runtime.emit

/**
 * The comparison screens' parts: the plus badge icon and the list of compared participants, each
 * in its comparison colour, under a bar with a back button. Lowered form: the composer and the
 * changed flags come last.
 */
object TracxUi {
    /** The badge icon of the paid comparison features. */
    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.Star

    @JvmStatic
    fun CompareList(onBack: () -> Unit, items: List<ParticipantWithSplits>, composer: Composer, changed: Int) =
        composer.emit { ComparedParticipants(onBack, items) }
}

/** The compared participants: colour dot, name, bib and the number of splits known. */
@Composable
internal fun ComparedParticipants(onBack: () -> Unit, items: List<ParticipantWithSplits>) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            items(items) { item ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(12.dp).background(Color(item.color), CircleShape))
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(item.participant.fullName, style = MaterialTheme.typography.bodyLarge)
                        Text("${item.splits.size}", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
