package app.eventcompare

import androidx.compose.runtime.Composer
import app.compare3.ParticipantWithSplits
import app.tracx.ComparedParticipants
import runtime.emit

/** The compare-to-event screen's list of compared participants, each in its comparison colour. Lowered form. */
object CompareToEventScreen {
    @JvmStatic
    fun CompareList(onBack: () -> Unit, items: List<ParticipantWithSplits>, composer: Composer, changed: Int) =
        composer.emit { ComparedParticipants(onBack, items) }
}
