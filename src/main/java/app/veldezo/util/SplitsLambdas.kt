/*
 * Holds the composable lambdas of the splits card and the weather alert banner. SplitsLambda and
 * ErrorBannerContent draw content and skip it when the composer reports nothing changed.
 * SplitsRestart and ErrorBannerRestart keep one call's arguments and flags and, when invoked, call
 * the same UiHelpers function again with those stored values.
 */
package app.veldezo.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.settings2.SettingsItem
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import runtime.emit

/** The splits card's content (kind 5): the list of [UiHelpers.splitsList] with the app's units. */
class SplitsLambda(private val kind: Int, private val captured: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            5 -> {
                // The group is skipped only when the low two bits of changed are 2 and the
                // composer is skipping; any other flags fall through and the list is drawn.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // captured must be a List of SettingsItem, but the cast is unchecked, so a wrong
                // element type fails only when an element is read. Distance and speed are passed
                // as null.
                @Suppress("UNCHECKED_CAST")
                UiHelpers.splitsList(null, null, captured as List<SettingsItem>, composer, 0)
            }
            else -> throw IllegalArgumentException("no splits content of kind $kind")
        }
    }
}

/**
 * The restart blocks of the splits composables: kind 0 [UiHelpers.SplitsSection], 1 [UiHelpers.sportIconRow],
 * 2 [UiHelpers.splitsList]; each composes its row again with the flags it was called with.
 */
class SplitsRestart private constructor(
    private val kind: Int,
    private val changed: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Composer, Int) -> Unit {
    /**
     * Puts the modifier and splits into first and second, the slots that invoke reads for kind 0.
     */
    constructor(modifier: Modifier, splits: ArrayList<*>, changed: Int, kind: Int) : this(kind, changed, modifier as Any?, splits as Any?, null as Any?)
    /**
     * Keeps only the sport, in first, which invoke reads for kind 1.
     */
    constructor(changed: Int, kind: Int, sport: Sport) : this(kind, changed, sport as Any?, null as Any?, null as Any?)
    constructor(changed: Int, kind: Int, distance: UnitDistance?, speed: UnitSpeed?, items: List<SettingsItem>) :
        this(kind, changed, distance as Any?, speed as Any?, items as Any?)

    /**
     * The composer's own flags are ignored; the stored changed, with bit 0 set, goes through
     * O0.b_2.z to the function that kind selects.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = O0.b_2.z(changed or 1)
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> UiHelpers.SplitsSection(first as Modifier, second as ArrayList<*>, composer, flags)
            1 -> UiHelpers.sportIconRow(first as Sport, composer, flags)
            // A kind that doesn't match the constructor used throws ClassCastException on these
            // casts, for example kind 2 built with the sport constructor.
            2 -> UiHelpers.splitsList(first as UnitDistance?, second as UnitSpeed?, third as List<SettingsItem>, composer, flags)
            else -> throw IllegalArgumentException("no splits row of kind $kind")
        }
    }
}

/**
 * The weather alert banner's content: title, type, description and the period; a tap on it calls
 * [onMoreDetailsClicked].
 */
class ErrorBannerContent(
    private val severity: String,
    private val source: String,
    private val detail: String?,
    private val extraDetail: String?,
    private val onMoreDetailsClicked: () -> Unit,
    private val description: String,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.emit {
            // clickable comes before padding, so the 12 dp padding is inside the tap target and a
            // tap anywhere on the column calls onMoreDetailsClicked.
            Column(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onMoreDetailsClicked).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // description is drawn first in bold; severity and source follow, with source cut
                // to three lines and ended with an ellipsis.
                Text(description, style = MaterialTheme.typography.subtitle1, fontWeight = FontWeight.Bold)
                Text(severity, style = MaterialTheme.typography.body2)
                Text(source, style = MaterialTheme.typography.body2, maxLines = 3, overflow = TextOverflow.Ellipsis)
                // Nulls become empty text, so detail "08:00" with a null extraDetail reads "08:00
                // - ", and both null read " - ".
                Text("${detail ?: ""} - ${extraDetail ?: ""}", style = MaterialTheme.typography.caption)
            }
        }
    }
}

/** The restart block of [UiHelpers.errorBanner]. */
class ErrorBannerRestart(
    private val description: String,
    private val severity: String,
    private val source: String,
    private val detail: String?,
    private val extraDetail: String?,
    private val onMoreDetailsClicked: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Arguments go in errorBanner's own order, description first, and the stored changed gets
        // bit 0 set before O0.b_2.z.
        UiHelpers.errorBanner(
            description, severity, source, detail, extraDetail, onMoreDetailsClicked, composer, O0.b_2.z(changed or 1),
        )
    }
}
