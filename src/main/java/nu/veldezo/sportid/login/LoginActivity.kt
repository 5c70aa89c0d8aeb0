/*
 * Hosts the login screen by choosing one of two login fragments from the sportIdDesign theme
 * attribute. It gives the chosen fragment the launching intent's extras as arguments and places it
 * in R.id.container. Both fragments share the activity-scoped RegistrationViewModel with this
 * activity, which closes the flow. A navigation event with no login error sets RESULT_OK and
 * finishes, and a pending-navigation event shows the reset-link toast.
 */
package nu.veldezo.sportid.login

import android.os.Bundle
import android.util.TypedValue
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.auth.BaseAuthActivity
import app.auth.LoginCustomization
import app.auth.RegistrationViewModel
import auth.assistedSavedState
import nu.veldezo.sportid.R
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.databinding.LoginLayoutBinding

class LoginActivity : BaseAuthActivity() {

    private val layoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Koin ties this instance to the activity, so the fragments' activityViewModel calls reach the
     * same object, and their login and reset calls surface in the observers set up at the end of
     * onCreate.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RegistrationViewModel>()
    }

    private val lazyHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[SportIdBackupHelper::class.java]
    }

    private val animationConfig by assistedSavedState<LoginCustomization>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutBinding.root)

        // Custom enter and exit animations, only applied when both are given
        val transition = animationConfig.buttonColors
        // Exactly two entries are needed, enter then exit; null or any other size, such as three
        // entries, keeps the default transition.
        if (transition != null && transition.size == 2) {
            overridePendingTransition(transition[0], transition[1])
        }

        // Determine which design to use
        val typedValue = TypedValue()
        // A theme without the attribute falls back to DEFAULT_INDEX, 0, which maps to Veldezo
        // below.
        val designIndex = if (theme.resolveAttribute(R.attr.sportIdDesign, typedValue, true)) {
            typedValue.data
        } else {
            DEFAULT_INDEX
        }
        // Only 1 selects Material. 0 and every other value fall back to Veldezo.
        val design = when (designIndex) {
            1 -> SportIdDesign.MATERIAL
            else -> SportIdDesign.VELDEZO
        }

        // Create the appropriate fragment
        val fragment = when (design) {
            SportIdDesign.MATERIAL -> MaterialLoginFragment()
            SportIdDesign.VELDEZO -> VeldezoLoginFragment()
        }.apply {
            // Forward bundle to the fragment
            arguments = intent.extras ?: Bundle.EMPTY
        }

        // Show the fragment in the container
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                fragment
            )
            .commit()

        // Handle navigation events
        with(viewModel) {
            // The result is set only if loginError holds null when the event arrives; otherwise
            // the screen stays open.
            navigationEvents.observe(this@LoginActivity) { if (loginError.value == null) { setResult(RESULT_OK); finish() } }
            pendingNavigation.observe(this@LoginActivity) { Toast.makeText(this@LoginActivity, R.string.login_reset_password_sent, Toast.LENGTH_LONG).show() }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
