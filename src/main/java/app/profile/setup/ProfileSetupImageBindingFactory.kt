/*
 * Binds the inflated image-step layout by looking up each required child view by id in a fixed
 * order, and builds the binding only when all of them are found. missingId is moved to the next id
 * before each lookup, so when a lookup fails it still holds that id and the method throws a
 * NullPointerException naming its resource. The factory keeps no state, so a single shared
 * INSTANCE serves every call.
 */
package app.profile.setup

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.binding.FragmentProfileSetupImageBinding
import views.ViewFinder
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventButton

class ProfileSetupImageBindingFactory : (View) -> FragmentProfileSetupImageBinding {
    override fun invoke(view: View): FragmentProfileSetupImageBinding {
        // Id of the view being looked up, reported when it is missing
        var missingId: Int = R.id.btn_next
        // Each result is cast to the type the binding expects, so a view of another type under
        // this id throws ClassCastException instead of the missing-view error.
        val btnNext = ViewFinder.findView(R.id.btn_next, view) as EventButton?
        if (btnNext != null) {
            missingId = R.id.desc_scrollview
            // The card and the frame layout are only checked for presence and are not passed to
            // the binding.
            if ((ViewFinder.findView(R.id.desc_scrollview, view) as CardView?) != null) {
                missingId = R.id.fragment_content
                if ((ViewFinder.findView(R.id.fragment_content, view) as FrameLayout?) != null) {
                    // The root itself must be a ConstraintLayout, or this cast throws. It fills
                    // two of the binding's fields.
                    val root = view as ConstraintLayout
                    missingId = R.id.tv_description
                    val tvDescription = ViewFinder.findView(R.id.tv_description, view) as TextView?
                    if (tvDescription != null) {
                        missingId = R.id.tv_error
                        val tvError = ViewFinder.findView(R.id.tv_error, view) as ImageView?
                        if (tvError != null) {
                            missingId = R.id.tv_error_text
                            val tvErrorText = ViewFinder.findView(R.id.tv_error_text, view) as TextView?
                            if (tvErrorText != null) {
                                missingId = R.id.tv_title
                                val tvTitle = ViewFinder.findView(R.id.tv_title, view) as EventButton?
                                if (tvTitle != null) {
                                    missingId = R.id.tv_toolbar_title
                                    val tvToolbarTitle = ViewFinder.findView(R.id.tv_toolbar_title, view) as TextView?
                                    if (tvToolbarTitle != null) {
                                        return FragmentProfileSetupImageBinding(
                                            root,
                                            btnNext,
                                            root,
                                            tvDescription,
                                            tvError,
                                            tvErrorText,
                                            tvTitle,
                                            tvToolbarTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if tv_error is absent, missingId was set to R.id.tv_error just before that
        // lookup, so the message names that entry in package:type/entry form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = ProfileSetupImageBindingFactory()
    }
}
