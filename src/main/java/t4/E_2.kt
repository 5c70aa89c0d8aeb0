/*
 * Routes each overridable step of LinearSmoothScroller through a short-named open method whose
 * default calls the superclass. A subclass therefore changes scrolling by overriding a, b, c, d, f
 * or g rather than the framework names. Every framework override only forwards its arguments to
 * its short-named counterpart.
 */
package t4

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * RecyclerView's LinearSmoothScroller with its overridable steps under the names its subclasses
 * override: a calculateDtToFit, b/c calculateDx/DyToMakeVisible, d calculateSpeedPerPixel,
 * f computeScrollVectorForPosition, g the horizontal snap preference.
 */
open class E_2(context: Context) : LinearSmoothScroller(context) {
    open fun a(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)

    open fun b(view: View, snapPreference: Int): Int = super.calculateDxToMakeVisible(view, snapPreference)

    open fun c(view: View, snapPreference: Int): Int = super.calculateDyToMakeVisible(view, snapPreference)

    open fun d(displayMetrics: DisplayMetrics): Float = super.calculateSpeedPerPixel(displayMetrics)

    open fun f(targetPosition: Int): PointF? = super.computeScrollVectorForPosition(targetPosition)

    open fun g(): Int = super.getHorizontalSnapPreference()

    /**
     * There is no loop here: the framework method calls a, and a's default goes to super rather
     * than back to this override, so a subclass that leaves a alone keeps the stock fit.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        a(viewStart, viewEnd, boxStart, boxEnd, snapPreference)

    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int = b(view, snapPreference)

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int = c(view, snapPreference)

    /**
     * The returned milliseconds per pixel set the scroll speed, so a subclass that returns a
     * smaller value from d makes the scroll faster.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = d(displayMetrics)

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? = f(targetPosition)

    override fun getHorizontalSnapPreference(): Int = g()
}
