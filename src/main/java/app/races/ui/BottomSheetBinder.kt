/*
 * Builds a LinearRecyclerBinding from an inflated view: the root is cast to LinearLayout and the
 * RecyclerView is looked up by id, and a NullPointerException naming the resource is thrown when
 * it is absent.
 */
package app.races.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.LinearRecyclerBinding

class BottomSheetBinder {

    companion object {
        @JvmField
        val BINDER: (View) -> LinearRecyclerBinding = ::bind

        private fun bind(view: View): LinearRecyclerBinding {
            val layout = view as LinearLayout
            val id = 2131363148
            val recyclerView = t6.g_2.p(id, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return LinearRecyclerBinding(layout, recyclerView)
        }
    }
}
