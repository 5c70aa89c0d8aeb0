/*
 * Overrides six methods of E_2, each returning a fixed or derived value or deferring to the
 * superclass, depending on a mode fixed at construction. Modes without their own branch defer to
 * the superclass. The secondary constructor always selects mode 3, which makes b and c return 0
 * and f return null.
 */
package app.ui.compose

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import com.google.android.material.carousel.CarouselLayoutManager
import t4.E_2

class CarouselSmoothScroller(
    context: Context,
    val mode: Int
) : E_2(context) {
    constructor(
        manager: CarouselLayoutManager,
        context: Context
    ) : this(context, 3)

    override fun a(childStart: Int, childEnd: Int, parentStart: Int, parentEnd: Int, snapPreference: Int): Int = when (mode) {
        // Offset from the child's centre to the parent's centre, using integer halves: parent
        // 0..100 and child 10..30 give 50 - 20 = 30.
        0 -> ((parentEnd - parentStart) / 2 + parentStart) - ((childEnd - childStart) / 2 + childStart)
        else -> super.a(childStart, childEnd, parentStart, parentEnd, snapPreference)
    }

    override fun b(view: View, state: Int): Int = when (mode) {
        3 -> 0
        else -> super.b(view, state)
    }

    override fun c(view: View, state: Int): Int = when (mode) {
        3 -> 0
        else -> super.c(view, state)
    }

    override fun d(displayMetrics: DisplayMetrics): Float = when (mode) {
        0 -> super.d(displayMetrics) * 2
        // At densityDpi 160 this gives 0.0625, and mode 2 gives 0.625.
        1 -> 10f / displayMetrics.densityDpi
        2 -> 100f / displayMetrics.densityDpi
        else -> super.d(displayMetrics)
    }

    override fun f(targetPosition: Int): PointF? = when (mode) {
        3 -> null
        else -> super.f(targetPosition)
    }

    override fun g(): Int = when (mode) {
        1 -> -1
        else -> super.g()
    }
}
