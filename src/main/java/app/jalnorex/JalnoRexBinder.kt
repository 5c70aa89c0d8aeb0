/*
 * Builds a JalnoRexBottomSheetBinding from a root view by fetching four required children by
 * resource id through g_2.p and casting each one to its view type. The checks run in a fixed
 * order, and missingId always holds the id being tried. So the first absent view is the one named
 * in the thrown NullPointerException.
 */
package app.jalnorex

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.JalnoRexBottomSheetBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import t6.g_2

class JalnoRexBinder : (View) -> JalnoRexBottomSheetBinding {
    override fun invoke(view: View): JalnoRexBottomSheetBinding {
        // id of the first required view that is missing
        var missingId = 2131362101
        val loading = g_2.p(2131362101, view) as LinearLayout?
        if (loading != null) {
            missingId = 2131362796
            val progress = g_2.p(2131362796, view) as CircularProgressIndicator?
            if (progress != null) {
                missingId = 2131363038
                val bottomBar = g_2.p(2131363038, view) as FrameLayout?
                if (bottomBar != null) {
                    missingId = 2131363039
                    val list = g_2.p(2131363039, view) as RecyclerView?
                    if (list != null) {
                        // The root itself must be a NestedScrollView; any other root fails this
                        // cast with a ClassCastException rather than the missing-view error.
                        return JalnoRexBottomSheetBinding(
                            view as NestedScrollView,
                            loading,
                            progress,
                            bottomBar,
                            list
                        )
                    }
                }
            }
        }
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * A shared stateless instance, usable wherever a (View) -> binding function is expected.
         */
        val bindFunction = JalnoRexBinder()
    }
}
