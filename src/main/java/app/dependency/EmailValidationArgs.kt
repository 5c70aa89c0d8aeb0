/*
 * Carries the email for the email validation action, both as that action's argument bundle and as
 * screen arguments rebuilt from a bundle.
 */
package app.dependency

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

data class EmailValidationArgs(val email: String) : NavDirections, NavArgs {
  /** The screen's arguments as the action gives them (navArgs reads them through fromBundle). */
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailValidationArgs = EmailValidationArgs(bundle.getString("email")!!)
  }

  override val actionId: Int
    get() = R.id.to_email_validation

  override val arguments: Bundle
    get() = Bundle().apply {
      putString("email", email)
    }

  override fun toString(): String = "ActionGlobalEmailValidationFragment(email=$email)"

}
