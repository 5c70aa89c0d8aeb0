package nu.veldezo.sportid.password.change

import android.os.Bundle
import android.util.TypedValue
import android.widget.Toast
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.auth.BaseAuthActivity
import app.auth.RegistrationViewModel
import nu.veldezo.sportid.R
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.databinding.ChangePasswordLayoutBinding

/**
 * Hosts the change-password fragment for the theme's design and routes navigation and newsletter
 * events.
 */
class ChangePasswordActivity : BaseAuthActivity() {

    private val layoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ChangePasswordLayoutBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RegistrationViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutBinding.root)

        // Determine which design to use
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed. A missing attribute falls back to
        // DEFAULT_INDEX (0).
        val designIndex = if (theme.resolveAttribute(R.attr.sportIdDesign, typedValue, true)) {
            typedValue.data
        } else {
            DEFAULT_INDEX
        }
        // Only 1 selects Material. Every other value gives Veldezo.
        val design = when (designIndex) {
            1 -> SportIdDesign.MATERIAL
            else -> SportIdDesign.VELDEZO
        }

        // Create the appropriate fragment
        val fragment = when (design) {
            SportIdDesign.MATERIAL -> MaterialChangePasswordFragment()
            SportIdDesign.VELDEZO -> VeldezoChangePasswordFragment()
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
            // Owned by the activity, so these events are handled only while it is at least
            // started.
            // The password was changed: back to the caller.
            pendingNavigation.observe(this@ChangePasswordActivity) { setResult(RESULT_OK); finish() }
            newsletterError.observe(this@ChangePasswordActivity) { Toast.makeText(this@ChangePasswordActivity, it, Toast.LENGTH_LONG).show() }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
