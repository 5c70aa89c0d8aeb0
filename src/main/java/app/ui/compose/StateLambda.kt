/*
 * Two-argument function with bodies chosen by type. Types 0 to 4 cast their four captured values
 * and hand them, with the first argument as the composer, to a dropdown, text, chart list or
 * status composable. Any other type handles a zoom gesture: the arguments are a zoom factor and a
 * focus point. That body updates the zoom state and launches a scroll so the content stays
 * anchored under the gesture.
 */
package app.ui.compose

import android.graphics.RectF
import composable.ComposableContent
import coroutines.TaskScope
import coroutines.Tasks
import dropdown.DropdownMenus
import kotlin.jvm.functions.Function1 as Func1
import kotlin.jvm.functions.Function2 as Func2
import geometry.PointBox
import graphs.GraphComposables
import loading.LoadState
import retry.RetryAction
import runtime.ChangedFlags
import androidx.compose.runtime.Composer as ComposeContext
import runtime.CountryItemBinding
import runtime.MutableCell
import state.ContentState
import status.StatusComposables
import texts.TextComposables
import ui.UiModifier
import zoom.ChartScrollState
import zoom.ScrollByTask
import chart.ScrollDelta
import zoom.ZoomState

class StateLambda : Func2<Any?, Any?, Any?> {
    /**
     * 0 to 4 pick composables, and every other value runs the zoom branch.
     */
    @JvmField
    val type: Int

    @JvmField
    val function: Any?

    @JvmField
    val listener: Any?

    @JvmField
    val drawer: Any?

    @JvmField
    val extra: Any?

    constructor(function: Any?, listener: Any?, drawer: Any?, extra: Any?, flags: Int, type: Int) {
        // The caller must pick a type whose casts match the values passed. flags is not kept.
        this.type = type
        this.function = function
        this.listener = listener
        this.drawer = drawer
        this.extra = extra
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (type) {
            0 -> {
                val function = this.function as IconItems
                val listener = this.listener as Func1<Any?, Any?>
                val drawer = this.drawer as Int?
                val extra = this.extra as ComposableContent
                val composer = o as ComposeContext
                DropdownMenus.iconDropdown(function, listener, drawer, extra, composer, ChangedFlags.update(3073))
            }
            1 -> {
                val function = this.function as List<*>
                val listener = this.listener as String
                val drawer = this.drawer as String
                val extra = this.extra as String
                val composer = o as ComposeContext
                TextComposables.textList(function, listener, drawer, extra, composer, ChangedFlags.update(1))
            }
            2 -> {
                val function = this.function as List<*>
                val drawer = this.drawer as ContentState
                val listener = this.listener as Func1<Any?, Any?>
                val extra = this.extra as Func1<Any?, Any?>
                val composer = o as ComposeContext
                GraphComposables.chartList(function, drawer, listener, extra, composer, ChangedFlags.update(1))
            }
            3 -> {
                val function = this.function as LoadState
                val listener = this.listener as UiModifier
                val drawer = this.drawer as RetryAction
                // Unlike in type 4, the fourth value may be null here.
                val extra = this.extra as Throwable?
                val composer = o as ComposeContext
                StatusComposables.errorView(function, listener, drawer, extra, composer, ChangedFlags.update(1))
            }
            4 -> {
                val function = this.function as LoadState
                val listener = this.listener as UiModifier
                val drawer = this.drawer as RetryAction
                val extra = this.extra as ComposableContent
                val composer = o as ComposeContext
                StatusComposables.statusView(function, listener, drawer, extra, composer, ChangedFlags.update(3073))
            }
            else -> {
                val function = this.function as ZoomState
                val listener = this.listener as ChartScrollState
                val drawer: CountryItemBinding = this.drawer as MutableCell
                val extra = this.extra as TaskScope
                // The first argument is the gesture's zoom factor, and the second is a PointBox
                // whose packed value gives the focus x.
                val zoomFactor = o as Float
                val focusX = PointBox.xOf((o1 as PointBox).packed)
                val scrollX = listener.scrollOffset.floatValue
                val bounds = drawer.value as RectF
                // The flag is set before the zoom is applied, even if the level ends up unchanged.
                function.userZoomed = true
                val zoomLevel = function.zoomLevel
                val previousZoom = zoomLevel.floatValue
                // The requested level is the old level times the factor. The code reads zoomLevel
                // again afterwards, so the shift below uses whatever zoomLevel holds after
                // setZoom.
                function.setZoom(zoomLevel.floatValue * zoomFactor)
                // Keeps the point under the gesture in place while zooming
                val delta: ScrollDelta
                // An unchanged level means no scroll; otherwise offset is the focus point's
                // distance into the content. For scrollX 100, focusX 250 and bounds.left 50,
                // offset is 300, and zooming from 1.0 to 1.5 gives a shift of 1.5 × 300 − 300 =
                // 150.
                if (zoomLevel.floatValue == previousZoom) {
                    delta = ScrollDelta(0.0f)
                } else {
                    val offset = scrollX + focusX - bounds.left
                    val shift = zoomLevel.floatValue / previousZoom * offset - offset
                    delta = ScrollDelta(shift)
                }
                // The scroll is handed to Tasks.launch in the captured TaskScope together with the
                // computed delta. A zero delta is still launched.
                Tasks.launch(extra, null, null, ScrollByTask(listener, delta, null, 0), 3)
            }
        }
        return Unit
    }

    /**
     * Fixes type 2, the chart list body. flags is not kept.
     */
    constructor(function: List<*>, drawer: ContentState, listener: Func1<Any?, Any?>, extra: Func1<Any?, Any?>, flags: Int) {
        this.type = 2
        this.function = function
        this.drawer = drawer
        this.listener = listener
        this.extra = extra
    }

    /**
     * Fixes type 5, the zoom handler, with its zoom state, scroll state, bounds cell and task
     * scope.
     */
    constructor(function: ZoomState, listener: ChartScrollState, drawer: MutableCell, extra: TaskScope) {
        this.type = 5
        this.function = function
        this.listener = listener
        this.drawer = drawer
        this.extra = extra
    }
}
