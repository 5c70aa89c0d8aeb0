/*
 * Applies one incoming value either to the register view model or to a view in the fragment's
 * binding, with the branch chosen by the kind given at construction. Some kinds write a string
 * into the form state under a field key. Others set text, an error or visibility on a bound view.
 * Every branch casts the argument to the type it expects, so pairing an observer with the wrong
 * source fails with ClassCastException. Every branch returns Unit.
 */
package register.listeners

import android.view.View
import callback.Callback
import country.data.Country
import app.util5.AppUtils
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.register.VeldezoRegisterFragment
import java.time.LocalDate

/**
 * Kinds 0 to 13 each have a branch. Any other value, negative ones included, falls through to the
 * first-name update at the end.
 */
class RegisterFieldObserver(val fragment: VeldezoRegisterFragment, val kind: Int) : Callback {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                with(VeldezoRegisterFragment) {
                    fragment.getViewModel().formState.update(
                        p1 as String,
                        "last_name"
                    )
                }
                return Unit
            }
            1 -> {
                with(VeldezoRegisterFragment) { fragment.getViewModel().setEmail(p1 as String) }
                return Unit
            }
            2 -> {
                with(VeldezoRegisterFragment) {
                    fragment.getViewModel().formState.update(
                        p1 as String,
                        "password"
                    )
                }
                return Unit
            }
            3 -> {
                with(VeldezoRegisterFragment) {
                    // Shows either the button or its progress bar, never both. true gives the
                    // button GONE and the progress bar VISIBLE; false gives the reverse.
                    val loading = p1 as Boolean
                    fragment.getBinding().registerButton.visibility =
                        if (!loading) View.VISIBLE else View.GONE
                    fragment.getBinding().registerButtonProgress.visibility =
                        if (loading) View.VISIBLE else View.GONE
                }
                return Unit
            }
            4 -> {
                // Errors arrive as nullable integers and are passed on unchanged. The same holds
                // for kinds 5, 7, 9 and 10.
                with(VeldezoRegisterFragment) { fragment.getBinding().emailInput.setError(p1 as Int?) }
                return Unit
            }
            5 -> {
                with(VeldezoRegisterFragment) {
                    fragment.getBinding().passwordInput.setError(
                        p1 as Int?
                    )
                }
                return Unit
            }
            6 -> {
                with(VeldezoRegisterFragment) {
                    fragment.getBinding().dateOfBirthInput.setText(
                        p1 as String?
                    )
                }
                return Unit
            }
            7 -> {
                with(VeldezoRegisterFragment) { fragment.getBinding().dateOfBirthInput.setError(p1 as Int?) }
                return Unit
            }
            8 -> {
                // The gender and country branches show a display name, while the menu listener
                // stores gender.name and the country's alpha2, so the text shown differs from the
                // value stored.
                with(VeldezoRegisterFragment) { fragment.getBinding().genderInput.setText((p1 as Gender).translatedName) }
                return Unit
            }
            9 -> {
                with(VeldezoRegisterFragment) { fragment.getBinding().firstNameInput.setError(p1 as Int?) }
                return Unit
            }
            10 -> {
                with(VeldezoRegisterFragment) { fragment.getBinding().lastNameInput.setError(p1 as Int?) }
                return Unit
            }
            11 -> {
                with(VeldezoRegisterFragment) { fragment.getBinding().nationalityInput.setText((p1 as Country).displayCountry2) }
                return Unit
            }
            12 -> {
                with(VeldezoRegisterFragment) {
                    val valid = p1 as Boolean
                    // Only true shows the age container; false sets it to GONE.
                    fragment.getBinding().ageContainer.visibility =
                        if (valid) View.VISIBLE else View.GONE
                }
                return Unit
            }
            13 -> {
                with(VeldezoRegisterFragment) {
                    // Receives the date picked in the dialog that the click listener opens. The
                    // date is formatted to text before it is stored, and the field loses focus
                    // afterwards.
                    fragment.getViewModel().formState.update(
                        AppUtils.formatLocalDate(p1 as LocalDate),
                        "date_of_birth"
                    )
                    fragment.getBinding().dateOfBirthInput.clearFocus()
                }
                return Unit
            }
            else -> {
                with(VeldezoRegisterFragment) {
                    fragment.getViewModel().formState.update(
                        p1 as String,
                        "first_name"
                    )
                }
                return Unit
            }
        }
    }
}
