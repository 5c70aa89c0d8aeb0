/*
 * Builds FragmentMaterialForgotPasswordBinding from an inflated view tree by finding six child
 * views by resource id, in a fixed order, and casting each to its widget type. The lookups are
 * nested, so the first absent view ends the search. id always holds the id being looked up, so the
 * thrown NullPointerException names the exact view that was missing. The class is an arity-1
 * function reference to the binding's bind(View), so the shared INSTANCE can be passed wherever a
 * (View) -> binding function is expected.
 */
package app.forgotpassword

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import views.ViewFinder as ViewLookup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.sportid.databinding.FragmentMaterialForgotPasswordBinding

class MaterialForgotPasswordBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> FragmentMaterialForgotPasswordBinding {

    override fun invoke(view: View): FragmentMaterialForgotPasswordBinding {
        // id is written before each lookup and read only on failure, where it is turned into a
        // resource name for the error.
        var id = 2131362074
        // A view that exists but has another type throws ClassCastException at the cast; only an
        // absent view, which gives null, reaches the error below.
        val backButton = ViewLookup.findChildViewById(2131362074, view) as ImageButton?
        if (backButton != null) {
            id = 2131362414
            val emailInput = ViewLookup.findChildViewById(2131362414, view) as TextInputLayout?
            if (emailInput != null) {
                id = 2131362417
                val emailText = ViewLookup.findChildViewById(2131362417, view) as TextInputEditText?
                if (emailText != null) {
                    id = 2131363161
                    val resetButton = ViewLookup.findChildViewById(2131363161, view) as MaterialButton?
                    if (resetButton != null) {
                        id = 2131363162
                        val resetProgress = ViewLookup.findChildViewById(2131363162, view) as ProgressBar?
                        if (resetProgress != null) {
                            id = 2131363552
                            val titleText = ViewLookup.findChildViewById(2131363552, view) as TextView?
                            if (titleText != null) {
                                // The root view is cast to CoordinatorLayout, so a layout with a
                                // different root type fails here with ClassCastException rather
                                // than with the missing-view error.
                                return FragmentMaterialForgotPasswordBinding(
                                    view as CoordinatorLayout,
                                    backButton,
                                    emailInput,
                                    emailText,
                                    resetButton,
                                    resetProgress,
                                    titleText,
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not a resource id, and that
        // exception replaces the intended message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = MaterialForgotPasswordBindingFactory(
            1,
            FragmentMaterialForgotPasswordBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/sportid/databinding/FragmentMaterialForgotPasswordBinding;",
            0,
        )
    }
}
