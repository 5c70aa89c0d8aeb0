/*
 * Builds FragmentVeldezoForgotPasswordBinding by finding five child views by resource id through
 * nested lookups that stop at the first absent view. id tracks the current lookup so the
 * NullPointerException names the missing view. This layout has no separate edit text: the email
 * field is a single VeldezoInput.
 */
package app.forgotpassword

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import views.ViewFinder as ViewLookup
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.databinding.FragmentVeldezoForgotPasswordBinding

/**
 * Function reference to FragmentVeldezoForgotPasswordBinding.bind(View), taking one argument.
 * It is used through the shared INSTANCE.
 */
class VeldezoForgotPasswordBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> FragmentVeldezoForgotPasswordBinding {

    override fun invoke(view: View): FragmentVeldezoForgotPasswordBinding {
        var id = 2131362074
        val backButton = ViewLookup.findChildViewById(2131362074, view) as ImageButton?
        if (backButton != null) {
            id = 2131362414
            // The cast requires VeldezoInput here; a plain TextInputLayout at this id throws
            // ClassCastException rather than the missing-view error.
            val emailInput = ViewLookup.findChildViewById(2131362414, view) as VeldezoInput?
            if (emailInput != null) {
                id = 2131363161
                val resetButton = ViewLookup.findChildViewById(2131363161, view) as MaterialButton?
                if (resetButton != null) {
                    id = 2131363162
                    val resetProgress = ViewLookup.findChildViewById(2131363162, view) as ProgressBar?
                    if (resetProgress != null) {
                        id = 2131363552
                        val titleText = ViewLookup.findChildViewById(2131363552, view) as TextView?
                        if (titleText != null) {
                            // The root must be a CoordinatorLayout, or this cast throws
                            // ClassCastException.
                            return FragmentVeldezoForgotPasswordBinding(
                                view as CoordinatorLayout,
                                backButton,
                                emailInput,
                                resetButton,
                                resetProgress,
                                titleText,
                            )
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not a resource, which hides
        // the missing-view message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * The static INSTANCE describes bind(View) with its JVM signature as the referenced
         * function.
         */
        @JvmField
        val INSTANCE = VeldezoForgotPasswordBindingFactory(
            1,
            FragmentVeldezoForgotPasswordBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/sportid/databinding/FragmentVeldezoForgotPasswordBinding;",
            0,
        )
    }
}
