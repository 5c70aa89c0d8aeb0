/*
 * Acts as a three-argument callback whose arguments mean different things per type. Types 0 and 1
 * re-lay out a Flow passed as the first argument, type 2 ignores its input, and any other type
 * adds the window's top inset to a view's padding.
 */
package app.eventdetail

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.WindowInsetsCompat
import app.view.observers.InitialPadding

class EventDetailLayoutCallback(private val type: kotlin.Int) : (Any?, Any?, Any?) -> kotlin.Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (type) {
            0 -> {
                val flow = first as Flow
                flow.requestLayout()
            }
            1 -> {
                val flow = first as Flow
                flow.requestLayout()
            }
            2 -> {
                // Filter selection needs no handling here
            }
            else -> {
                val view = first as View
                val windowInsets = second as WindowInsets
                val initialPadding = third as InitialPadding
                // Builds on the saved initial padding rather than the current padding, so repeated
                // inset dispatches set the same top padding instead of adding up.
                val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null).getInsets(519).top
                view.setPadding(
                    initialPadding.left,
                    initialPadding.top + insets,
                    initialPadding.right,
                    initialPadding.bottom
                )
            }
        }
    }
}
