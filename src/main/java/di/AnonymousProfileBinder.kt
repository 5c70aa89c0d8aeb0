/*
 * Builds the anonymous profile screen's binding from its inflated root view by looking up seven
 * child views by id, one after another. Each lookup runs only if the one before it found a view.
 * Before each lookup, `id` is set to the id being tried. When a lookup returns null, control falls
 * out of the nesting and reports that id's resource name. The root itself is cast to ScrollView,
 * and one TextView is checked for but not passed on.
 */
package di

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.rd.PageIndicatorView
import databinding.FragmentProfileAnonymousBinding
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventActionTextButton
import nu.veldezo.event_core.components.EventButton
import views.ViewFinder

/**
 * The object is itself the function from root view to binding, so it can be passed wherever a
 * (View) -> FragmentProfileAnonymousBinding is expected.
 */
object AnonymousProfileBinder : (View) -> FragmentProfileAnonymousBinding {
    override fun invoke(view: View): FragmentProfileAnonymousBinding {
        var id = 2131362297
        // The nullable casts let a missing view through as null. A view that is present but of
        // another type throws ClassCastException instead of the NullPointerException below.
        val eventButton = ViewFinder.findChildViewById(2131362297, view) as EventButton?
        if (eventButton != null) {
            id = 2131362800
            val actionTextButton = ViewFinder.findChildViewById(2131362800, view) as EventActionTextButton?
            if (actionTextButton != null) {
                id = 2131362994
                val viewPager = ViewFinder.findChildViewById(2131362994, view) as ViewPager2?
                if (viewPager != null) {
                    id = 2131362995
                    val pageIndicator = ViewFinder.findChildViewById(2131362995, view) as PageIndicatorView?
                    if (pageIndicator != null) {
                        id = 2131363248
                        val actionButton = ViewFinder.findChildViewById(2131363248, view) as EventActionButton?
                        if (actionButton != null) {
                            id = 2131363479
                            // Required to exist, but not kept in the binding
                            if ((ViewFinder.findChildViewById(2131363479, view) as TextView?) != null) {
                                id = 2131363568
                                val linearLayout = ViewFinder.findChildViewById(2131363568, view) as LinearLayout?
                                if (linearLayout != null) {
                                    // Reached only when all seven lookups succeeded. A root that
                                    // is not a ScrollView fails this cast with ClassCastException.
                                    return FragmentProfileAnonymousBinding(
                                        view as ScrollView,
                                        eventButton,
                                        actionTextButton,
                                        viewPager,
                                        pageIndicator,
                                        actionButton,
                                        linearLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first three views are found but the PageIndicatorView lookup returns
        // null, `id` still holds 2131362995. That id's name is then the one reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
