/*
 * Shows the forgot-password step: picks the Material or Veldezo fragment from the theme's design
 * attribute, passes it the launching intent's extras and closes when the view model signals
 * navigation.
 */
package nu.veldezo.sportid.password.forgot

import android.os.Bundle
import android.util.TypedValue
import androidx.lifecycle.ViewModelProvider
import app.auth.BaseAuthActivity
import app.auth.RegistrationViewModel
import nu.veldezo.sportid.R
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.databinding.ForgotPasswordLayoutBinding

/** Hosts the forgot-password fragment for the theme's design, as the change-password activity does. */
class ForgotPasswordActivity : BaseAuthActivity() {

    /**
     * Unsynchronized lazy: it is only touched on the main thread, first in onCreate.
     */
    private val layoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ForgotPasswordLayoutBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[RegistrationViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutBinding.root)

        val typedValue = TypedValue()
        // A theme without the attribute falls back to 0, the Veldezo design.
        val designIndex = if (theme.resolveAttribute(R.attr.sportIdDesign, typedValue, true)) typedValue.data else 0
        // Only 1 selects Material; any other value, for example 2, gives Veldezo.
        val fragment = when (if (designIndex == 1) SportIdDesign.MATERIAL else SportIdDesign.VELDEZO) {
            SportIdDesign.MATERIAL -> MaterialForgotPasswordFragment()
            SportIdDesign.VELDEZO -> VeldezoForgotPasswordFragment()
        }.apply {
            // An empty bundle is used when launched without extras, so arguments is never null.
            arguments = intent.extras ?: Bundle.EMPTY
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()

        // The reset link went out: back to where the user came from.
        viewModel.pendingNavigation.observe(this) { finish() }
    }
}
