/*
 * Stores up to seven captured values in generic slots and runs one of four behaviours when invoked
 * with two arguments. States 0, 1 and 2 treat the first argument as a Compose Composer and cast
 * the second to Int without using it. They cast the slots back to their typed values and forward
 * them to a composable function, passing O0.b_2.z(1) last. The else branch, used by state 3,
 * treats both arguments as floats and launches start or end progress tasks based on two shared
 * boolean refs. Each secondary constructor fixes both the state and the slot a parameter lands in,
 * so a constructor and its branch must be changed together.
 */
package app.replay

import app.chart.ChartSelection
import app.chart.ItemQueueProcessor
import app.chart.ProgressStartTask
import app.chart.SyncCoordinator
import app.chart.model.ChartModel
import app.chart.state.ChartState
import app.chart.theme.ChartTheme
import app.chart.ui.ChartComposables
import app.chart.ui.ChartStyle
import app.chart.ui.ChartViewport
import app.chart.ui.ProgressEndTask
import kotlin.jvm.internal.Ref
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions

// One class serves four call sites; state picks which arguments are stored and how they are used.
class ReplayBlock private constructor(
    private val state: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * State 0 stores the parameters in slot order arg0 to arg6. The trailing Int i is accepted but
     * not stored.
     */
    constructor(
        b: SyncCoordinator,
        f: List<*>?,
        c: RaceReplayLineGraphOptions,
        d: Double?,
        g: List<*>?,
        e1: (Any?) -> Any?,
        h: (Any?) -> Any?,
        i: Int,
    ) : this(0, b, f, c, d, g, e1, h)

    /**
     * State 1 puts the UnitDistance f in arg1 and the options c in arg2, so the slot order differs
     * from the parameter order. i is dropped.
     */
    constructor(
        b: SyncCoordinator,
        c: RaceReplayLineGraphOptions,
        f: UnitDistance,
        d: Double?,
        g: ArrayList<*>,
        h: ArrayList<*>,
        e1: (Any?) -> Any?,
        i: Int,
    ) : this(1, b, f, c, d, g, e1, h)

    /**
     * This is state 3, which is handled by the else branch. Any state other than 0, 1 or 2 would
     * also end up there.
     */
    constructor(
        b: Ref.BooleanRef,
        f: Ref.BooleanRef,
        g: Ref.ObjectRef<*>,
        c: Vf.z_2,
        d: Ref.ObjectRef<*>,
        e1: (Any?, Any?, Any?) -> Any?,
        h: ChartState,
    ) : this(3, b, f, c, d, g, e1, h)

    /**
     * State 2 maps b, f, c, d, g, e1 and h to arg0 through arg6. g is a ChartStyle in arg4, even
     * though it is passed before the viewport c.
     */
    constructor(
        b: ChartModel,
        f: ItemQueueProcessor,
        g: ChartStyle,
        c: ChartViewport,
        d: ChartSelection,
        e1: ItemQueueProcessor,
        h: ChartTheme,
        i: Int,
    ) : this(2, b, f, c, d, g, e1, h)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (state) {
            0 -> {
                val b = arg0 as SyncCoordinator
                val f = arg1 as List<*>?
                val c = arg2 as RaceReplayLineGraphOptions
                val d = arg3 as Double?
                val g = arg4 as List<*>?
                val e1 = arg5 as (Any?) -> Any?
                val h = arg6 as (Any?) -> Any?
                val composer = o as androidx.compose.runtime.Composer
                // The second argument is only cast. A value that is not an Int fails here, before
                // the composable runs.
                o1 as Int
                com.bumptech.glide.d_2.d(b, f, c, d, g, e1, h, composer, O0.b_2.z(1))
                return Unit
            }
            1 -> {
                val b = arg0 as SyncCoordinator
                val c = arg2 as RaceReplayLineGraphOptions
                // arg1 is read as a UnitDistance, which matches the state-1 constructor. The
                // state-0 constructor put a List in the same slot.
                val f = arg1 as UnitDistance
                val d = arg3 as Double?
                val g = arg4 as ArrayList<*>
                val h = arg6 as ArrayList<*>
                val e1 = arg5 as (Any?) -> Any?
                val composer = o as androidx.compose.runtime.Composer
                o1 as Int
                // Here c is passed before f, which is the reverse of the slot order.
                com.bumptech.glide.e_2.b(b, c, f, d, g, h, e1, composer, O0.b_2.z(1))
                return Unit
            }
            2 -> {
                val b = arg0 as ChartModel
                val f = arg1 as ItemQueueProcessor
                val g = arg4 as ChartStyle
                val c = arg2 as ChartViewport
                val d = arg3 as ChartSelection
                val e1 = arg5 as ItemQueueProcessor
                val h = arg6 as ChartTheme
                val composer = o as androidx.compose.runtime.Composer
                o1 as Int
                // The slots are passed in the order the Chart call expects: model, processor,
                // style, viewport, selection, second processor, theme.
                ChartComposables.Chart(b, f, g, c, d, e1, h, composer, O0.b_2.z(1))
                return Unit
            }
            else -> {
                val b = arg0 as Ref.BooleanRef
                val f = arg1 as Ref.BooleanRef
                val g = arg4 as Ref.ObjectRef<Any?>
                val c = arg2 as Vf.z_2
                val d = arg3 as Ref.ObjectRef<Any?>
                val e1 = arg5 as (Any?, Any?, Any?) -> Any?
                val h = arg6 as ChartState
                // The first float is the progress value. The second is cast but not used.
                val progress = o as Float
                o1 as Float
                // The start branch runs once. When b is set and f is still false, f is flipped and
                // the launched job is kept in g. For example, with b true, calls at 0.2 then 0.5
                // launch only one start task. If f is still false, even progress 1f takes this
                // branch rather than the end branch.
                if (b.element && !f.element) {
                    f.element = true
                    g.element = Vf.B_2.B(c, null, null, ProgressStartTask(e1, h, progress, f, null), 3)
                } else if (b.element && progress == 1f) {
                    // The end task is launched only when b is set, f is already true and progress
                    // is exactly 1f. It receives g, the ref holding the start job, and its result
                    // is stored in d.
                    d.element = Vf.B_2.B(c, Vf.K_2.a, null, ProgressEndTask(g, e1, h, progress, f, null), 2)
                }
                return Unit
            }
        }
    }
}
