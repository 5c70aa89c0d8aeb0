package viewtree

import android.view.View
import android.view.ViewParent
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

object ViewParents {
    /** The view's parent, or across a disjoint view tree (a dialog's) the view it hangs off. */
    fun parentOf(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()
}
