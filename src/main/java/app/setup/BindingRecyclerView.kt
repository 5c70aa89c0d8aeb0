package app.setup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The list of a binding's layout: its root, or the first RecyclerView inside it. */
val ViewBinding.recyclerview: RecyclerView
    get() = findRecycler(root) ?: throw IllegalStateException("The layout holds no RecyclerView")

private fun findRecycler(view: View): RecyclerView? {
    if (view is RecyclerView) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findRecycler(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
