/*
 * Draws a timeline statistics block. It is a column with an optional title and the statistics
 * items, followed by a spacer when it is the last block. StatisticsItems lays its items out in a
 * full-width flow row whose content is a remembered ListContent. Each function folds its
 * parameters' change state into a mask and skips its body only when the mask reports no change and
 * the composer's A check passes. Each then stores a restart object holding its arguments on the
 * current scope, if there is one.
 */
package app.timeline

import Ni.ListContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import O0.NodeUpdater
import Qf.StatisticsItemsRestart
import W0.ComposableLambdas
import androidx.compose.foundation.layout.d_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material3.n0_2
import androidx.compose.ui.node.j_2
import ui.Alignments
import ui.EmptyModifier
import androidx.compose.ui.Modifier
import b1.ModifierMaterializer
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import w0.Arrangements
import w0.ColumnPolicies
import w0.Layouts
import runtime.*

fun StatisticsHeader(
    modifier: Modifier?,
    statistics: TimelineHeaderComponent.Statistics,
    isLastStatistics: Boolean,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.Y(-566016120)
    val appliedModifier: Modifier?
    if (((changed or 6 or (if (composerImpl.j(statistics)) 32 else 16) or (if (composerImpl.changed(isLastStatistics)) 256 else 128)) and 0x93) == 146 && composerImpl.A()) {
        composerImpl.Q()
        appliedModifier = modifier
    } else {
        val defaultModifier = EmptyModifier.INSTANCE
        val fullWidth = d_2.c(defaultModifier, 1.0f)
        val spacing = 16f
        // The spacing value 16 is used both for this padded full-width modifier and for the
        // trailing spacer of the last block.
        val padded = androidx.compose.foundation.layout.a.l(fullWidth, spacing)
        val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.columnArrangement, Alignments.start, composerImpl, 0)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = ModifierMaterializer.materialize(composerImpl, padded)
        val nodeFactory = j_2.b
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.k0()
        }
        NodeUpdater.set(j_2.g, composerImpl, measurePolicy)
        NodeUpdater.set(j_2.f, composerImpl, localMap)
        val setCompositeKeyHash = j_2.j
        // The composite key hash is written only when O is set or K() differs from the hash read
        // before the node was set up. An equal value is therefore not written again.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            N1.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(j_2.d, composerImpl, materialized)
        composerImpl.W(-381283905)
        val title = statistics.title
        // A null title draws no text, but the W group opened just above is still ended by the
        // q(false) after it.
        if (title != null) {
            n0_2.a(
                title,
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                (composerImpl.l(U1_2.b) as T1_2).g,
                composerImpl,
                0,
                65534
            )
        }
        composerImpl.q(false)
        StatisticsItems(statistics.items, composerImpl, 0)
        composerImpl.W(-381276769)
        appliedModifier = defaultModifier
        // Only the last statistics block gets a spacer, built from the default modifier and the 16
        // spacing.
        if (isLastStatistics) {
            Layouts.spacer(composerImpl, d_2.d(appliedModifier, spacing))
        }
        composerImpl.q(false)
        // q(true) ends the node begun with a0, while each W inside ends with q(false).
        composerImpl.q(true)
    }
    // This runs after both branches, so a restart is stored whether the body was drawn or skipped.
    // The drawn branch stores EmptyModifier as the modifier.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = StatisticsHeaderRestart(appliedModifier, statistics, isLastStatistics, changed)
    }
}

fun StatisticsItems(items: List<*>, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.Y(-1302911113)
    // Only the items are tracked here. Example: with changed = 0 and the j check false, the mask
    // is 2, and 2 masked with 3 stays 2, so the flow row is skipped if A() is true.
    if ((((if (composerImpl.j(items)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
        composerImpl.Q()
    } else {
        Layouts.flowRow(
            d_2.c(EmptyModifier.INSTANCE, 1.0f),
            Arrangements.rowArrangement,
            null,
            null,
            0,
            0,
            ComposableLambdas.rememberLambda(-444536590, ListContent(items, 1), composerImpl),
            composerImpl,
            1572918,
            60
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = StatisticsItemsRestart(items, changed)
    }
}
