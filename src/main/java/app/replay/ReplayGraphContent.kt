/*
 * Composes the replay line-graph panel when invoked with a Composer and an Int of change flags. If
 * the low two bits of the flags equal 2 and composer.A() is true, only composer.Q() runs.
 * Otherwise, and only when splitItems is non-empty, it opens a layout node padded by 16. Inside
 * the node it emits, in order: a picker built from every RaceReplayLineGraphOptions entry, the
 * graph, and, if legend is non-empty, a legend. Calls to w0.c_2.d separate these parts. The graph
 * takes its x positions from one row's splits and a colour from every row. The W/q group calls
 * must stay paired and in this order.
 */
package app.replay

import runtime.A
import runtime.K
import runtime.O
import runtime.P
import runtime.Q
import runtime.W
import runtime.a0
import runtime.k0
import runtime.m
import runtime.n
import runtime.q
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer as SyncCoordinator
import app.ui.compose.DefaultItems
import app.ui.compose.ScreenComposables
import app.list.model.CompareRow
import app.list.model.SegmentOption
import app.prefs.AppPreferences
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.data.model.SplitX
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions

class ReplayGraphContent(
    private val splitItems: List<*>,
    private val onChange: (Any?) -> Any?,
    private val chartState: SyncCoordinator,
    private val selectedOption: RaceReplayLineGraphOptions,
    private val scale: Double?,
    private val onSplitSelected: (Any?) -> Any?,
    private val legend: List<*>,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as androidx.compose.runtime.Composer
        // For example, flags 6 give 6 and 3 = 2, so composer.A() is consulted. Flags 3 give 3, so
        // the body always runs.
        if (((o1 as Number).toInt() and 3) == 2 && composer.A()) {
            composer.Q()
        } else {
            // With an empty list nothing is emitted. This also means the oe.n_2.x0(splitItems)
            // call below only ever sees a non-empty list.
            if (!splitItems.isEmpty()) {
                // The same 16 padding wraps the outer node and is passed to both w0.c_2.d calls.
                val padding = 16f
                val modifier = b1.n_2.b
                val paddedModifier = androidx.compose.foundation.layout.a.l(modifier, padding)
                val measurePolicy = w0.s_2.a(w0.i_2.c, b1.c_2.m, composer, 0)
                val compoundKeyHash = composer.P
                val localMap = composer.n()
                val materializedModifier = b1.a.c(composer, paddedModifier)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                // The node's measure policy, local map, compound key hash and modifier are then
                // written through O0.b_2.v and N1.q, in that order.
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.k0()
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.g, composer, measurePolicy)
                O0.b_2.v(androidx.compose.ui.node.j_2.f, composer, localMap)
                val setCompoundKeyHash = androidx.compose.ui.node.j_2.j
                // The key hash is written only while composer.O is set or when composer.K()
                // differs from the current hash.
                if (composer.O || composer.K() != compoundKeyHash) {
                    N1.q(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.d, composer, materializedModifier)

                // This group is closed by composer.q(false) after the option loop.
                composer.W(1250519379)

                val splitOptions = RaceReplayLineGraphOptions.entries
                val splitOptionItems = ArrayList<SegmentOption>(oe.o_2.k(splitOptions, 10))

                for (option in splitOptions) {
                    // Titles are added in entries order, so item i of the picker corresponds to
                    // RaceReplayLineGraphOptions entry i.
                    val title = t6.g_2.I(composer, option.stringRes)
                    splitOptionItems.add(SegmentOption(title))
                }

                composer.q(false)

                val splitOptionState = DefaultItems(splitOptionItems)

                // The lambda captures the option selected at this composition through
                // ScreenComposables(3, selectedOption).
                val splitOptionLambda = W0.e_2.e(
                    -91575235,
                    ScreenComposables(3, selectedOption),
                    composer,
                )

                N.o_2.e(
                    splitOptionState,
                    onChange,
                    splitOptionLambda,
                    composer,
                    3456,
                )

                w0.c_2.d(composer, androidx.compose.foundation.layout.a.l(modifier, padding))

                // The distance unit is read from preferences on every composition, not stored in
                // the class.
                val distance = AppPreferences.distanceUnit
                // Only this one row's splits supply the x positions. A row that is not a
                // CompareRow fails here with ClassCastException.
                val xSplitPositions = (oe.n_2.x0(splitItems) as CompareRow).splits as Iterable<SplitX>

                val splitPositionList = ArrayList<Long>(oe.o_2.k(xSplitPositions, 10))
                for (splitX in xSplitPositions) {
                    splitPositionList.add(splitX.distance)
                }

                // Every row contributes one colour. For example, three rows give three colours,
                // but the positions still come from a single row.
                val graphSplits = splitItems as Iterable<CompareRow>
                val graphEntries = ArrayList<Int>(oe.o_2.k(graphSplits, 10))
                for (item in graphSplits) {
                    graphEntries.add(item.color)
                }

                com.bumptech.glide.e_2.b(
                    chartState,
                    selectedOption,
                    distance,
                    scale,
                    splitPositionList,
                    graphEntries,
                    onSplitSelected,
                    composer,
                    0,
                )

                w0.c_2.d(composer, androidx.compose.foundation.layout.a.l(modifier, padding))

                // This group is opened even when legend is empty and is closed by the q(false)
                // after the legend.
                composer.W(1250568750)

                if (!legend.isEmpty()) {
                    f9.e_2.H(
                        androidx.compose.foundation.layout.a.l(
                            androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                            8f,
                        ),
                        AppPreferences.distanceUnit,
                        legend,
                        composer,
                        6,
                    )
                }

                composer.q(false)
                // The final q(true) follows the legend group's q(false) and must stay after it.
                composer.q(true)
            }
        }

        // Unit is returned whether the body ran, was bypassed by composer.Q(), or was emptied by
        // an empty list.
        return Unit
    }
}
