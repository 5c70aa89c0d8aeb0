/*
 * Turns an inflated register-screen root view into a typed binding by looking up seventeen child
 * views by resource ID. Each lookup is nested inside the success of the one before it, so the
 * first null ends the chain. One variable records which ID is being looked up. When the chain ends
 * early, control drops to the end of the method, which turns that ID into a resource name and
 * throws. Nothing is cached, so every call repeats all the lookups against the view it is given.
 */
package register.listeners

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import callback.Callback
import com.google.android.material.button.MaterialButton
import views.ViewFinder
import nu.veldezo.sportid.databinding.FragmentVeldezoRegisterBinding
import nu.veldezo.shared.components.VeldezoInput

// Binds the register screen layout; fails with the resource name of the first missing view.
object RegisterBindingFunction : Callback {
    /**
     * Takes the root view as an untyped argument and returns the binding as Any?, so callers must
     * cast the result. It either returns a complete binding or throws; it never returns null.
     */
    override fun invoke(p1: Any?): Any? {
        // The argument must be a View. Any other value, or null, makes this cast fail before any
        // lookup runs.
        val view = p1 as View
        // Holds the ID of the lookup in progress. Each step sets it before searching, so after a
        // failure it names the view that was missing, not the last one found.
        var i = 2131362031
        // If a view with this ID exists but has another class, the nullable cast throws
        // ClassCastException instead of reaching the missing-view error. Only an absent view
        // yields null here.
        val checkBoxNewsletters = ViewFinder.findChildViewById(2131362031, view) as AppCompatCheckBox?
        if (checkBoxNewsletters != null) {
            // Each assignment to i must repeat the literal passed to the lookup that follows it.
            // If the two drift apart, the error names the wrong view.
            i = 2131362032
            val ageContainer = ViewFinder.findChildViewById(2131362032, view) as LinearLayout?
            if (ageContainer != null) {
                // Worked trace: the checkbox and the container are found, but this lookup returns
                // null. Then i still holds this ID, every remaining nested if is skipped, and the
                // thrown message names this view.
                i = 2131362074
                val backButton = ViewFinder.findChildViewById(2131362074, view) as ImageButton?
                if (backButton != null) {
                    i = 2131362315
                    val dateOfBirthInput = ViewFinder.findChildViewById(2131362315, view) as VeldezoInput?
                    if (dateOfBirthInput != null) {
                        i = 2131362414
                        val firstNameInput = ViewFinder.findChildViewById(2131362414, view) as VeldezoInput?
                        if (firstNameInput != null) {
                            i = 2131362543
                            val emailInput = ViewFinder.findChildViewById(2131362543, view) as VeldezoInput?
                            if (emailInput != null) {
                                i = 2131362618
                                val genderInput = ViewFinder.findChildViewById(2131362618, view) as VeldezoInput?
                                if (genderInput != null) {
                                    i = 2131362774
                                    val passwordInput = ViewFinder.findChildViewById(2131362774, view) as VeldezoInput?
                                    if (passwordInput != null) {
                                        i = 2131362906
                                        val nationalityInput = ViewFinder.findChildViewById(2131362906, view) as VeldezoInput?
                                        if (nationalityInput != null) {
                                            i = 2131362929
                                            val checkBoxTerms = ViewFinder.findChildViewById(2131362929, view) as AppCompatCheckBox?
                                            if (checkBoxTerms != null) {
                                                i = 2131363011
                                                val lastNameInput = ViewFinder.findChildViewById(2131363011, view) as VeldezoInput?
                                                if (lastNameInput != null) {
                                                    i = 2131363151
                                                    // The button and its progress bar are both required.
                                                    // The field observer's kind 3 later toggles them so
                                                    // that only one of them is visible at a time.
                                                    val registerButton = ViewFinder.findChildViewById(2131363151, view) as MaterialButton?
                                                    if (registerButton != null) {
                                                        i = 2131363152
                                                        val registerButtonProgress = ViewFinder.findChildViewById(2131363152, view) as ProgressBar?
                                                        if (registerButtonProgress != null) {
                                                            i = 2131363154
                                                            val subtitleText = ViewFinder.findChildViewById(2131363154, view) as TextView?
                                                            if (subtitleText != null) {
                                                                i = 2131363476
                                                                val checkBoxNewslettersTerms = ViewFinder.findChildViewById(2131363476, view) as AppCompatCheckBox?
                                                                if (checkBoxNewslettersTerms != null) {
                                                                    i = 2131363477
                                                                    val checkBoxNewslettersSubtitle = ViewFinder.findChildViewById(2131363477, view) as TextView?
                                                                    if (checkBoxNewslettersSubtitle != null) {
                                                                        i = 2131363552
                                                                        // This is the last lookup, and the binding is built
                                                                        // only when it succeeds.
                                                                        val legalText = ViewFinder.findChildViewById(2131363552, view) as TextView?
                                                                        if (legalText != null) {
                                                                            // Arguments must follow the binding constructor's
                                                                            // parameter order. Many share a type
                                                                            // (VeldezoInput, TextView, AppCompatCheckBox), so
                                                                            // a swap still compiles but binds the wrong view.
                                                                            return FragmentVeldezoRegisterBinding(
                                                                                view as CoordinatorLayout,
                                                                                checkBoxNewsletters,
                                                                                ageContainer,
                                                                                backButton,
                                                                                dateOfBirthInput,
                                                                                firstNameInput,
                                                                                emailInput,
                                                                                genderInput,
                                                                                passwordInput,
                                                                                nationalityInput,
                                                                                checkBoxTerms,
                                                                                lastNameInput,
                                                                                registerButton,
                                                                                registerButtonProgress,
                                                                                subtitleText,
                                                                                checkBoxNewslettersTerms,
                                                                                checkBoxNewslettersSubtitle,
                                                                                legalText
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every success path ends in return.
        // getResourceName throws Resources.NotFoundException if the view's resources do not know
        // the ID, and that would replace the intended message.
        val missingId = view.getResources().getResourceName(i)
        // Throwing here, rather than returning null, makes a layout that lacks any required view
        // fail at bind time instead of at first use.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
