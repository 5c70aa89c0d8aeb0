/*
 * Binds an inflated selfie share page to its generated binding. Five child views are looked up by
 * resource id in a fixed order, and the binding is built only when every one is found. INSTANCE
 * exposes this as a function reference to the binding's bind method, so callers can pass it
 * wherever a (View) -> binding function is expected.
 */
package app.callbacks

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import views.ViewFinder
import databinding.FragmentShareResultSelfiePageBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to the bind method of [FragmentShareResultSelfiePageBinding]. */
class SelfiePageBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        val view = p0 as View
        // id always holds the id of the lookup in progress, so the exception names the first view
        // that is missing; the search stops at that view.
        var id = 2131362814
        val mapContainer = ViewFinder.findChildViewById(2131362814, view) as FragmentContainerView?
        if (mapContainer != null) {
            id = 2131362815
            if (ViewFinder.findChildViewById(2131362815, view) as CardView? != null) {
                id = 2131362986
                val overlayImage = ViewFinder.findChildViewById(2131362986, view) as ImageView?
                if (overlayImage != null) {
                    id = 2131363113
                    val progressBar = ViewFinder.findChildViewById(2131363113, view) as ProgressBar?
                    if (progressBar != null) {
                        id = 2131363114
                        val raceLoadingOverlay = ViewFinder.findChildViewById(2131363114, view) as FrameLayout?
                        if (raceLoadingOverlay != null) {
                            // The root view is cast to ConstraintLayout. The card found second is
                            // required to exist but is not stored in the binding.
                            return FragmentShareResultSelfiePageBinding(
                                view as ConstraintLayout,
                                mapContainer,
                                overlayImage,
                                progressBar,
                                raceLoadingOverlay
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = SelfiePageBinder(
            1,
            FragmentShareResultSelfiePageBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentShareResultSelfiePageBinding;",
            0
        )
    }
}
