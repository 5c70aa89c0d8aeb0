package d2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** A constraint set copied from a layout, edited per view id and applied back. */
class LayoutConstraints : ConstraintSet() {
    fun copyFrom(layout: ConstraintLayout) = clone(layout)

    fun constraintFor(id: Int): Constraint = getConstraint(id)
}
