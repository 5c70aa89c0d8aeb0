/*
 * Lays out the race's figures as a grid of labelled values: three facts in a first row, and
 * participants and finishers in a second. Every label comes from a string resource and every value
 * is a preformatted string passed in. Each cell goes through the private Fact, so all cells share
 * one style.
 */
package app.timetable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.R
import runtime.emit

/**
 * The race's facts above its timetable: the race (its distance), the average speed, the start
 * time, and the numbers of participants and finishers. Lowered form: the composer and the changed
 * flags come last.
 */
object RaceSummary {
    @JvmStatic
    fun ElevationSummary(race: String, averageSpeed: String, startTime: String, participants: String, finishers: String, composer: Composer, changed: Int) =
        composer.emit {
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                // The first row holds the race, the average speed and the start time. Swapping
                // arguments here changes which label a value sits under.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    Fact(stringResource(R.string.race_summary_race), race)
                    Fact(stringResource(R.string.race_summary_average_speed), averageSpeed)
                    Fact(stringResource(R.string.race_summary_start), startTime)
                }
                // The top padding of 16 dp separates the counts row from the facts above it. With
                // only two cells, SpaceEvenly spreads them wider than the first row's three.
                Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    Fact(stringResource(R.string.race_summary_participants), participants)
                    Fact(stringResource(R.string.race_summary_finishers), finishers)
                }
            }
        }
}

/**
 * Puts the value above its label, the value in titleMedium and the label in the smaller bodySmall,
 * centred on each other.
 */
@Composable
private fun Fact(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, style = MaterialTheme.typography.titleMedium)
        Text(label, style = MaterialTheme.typography.bodySmall)
    }
}
