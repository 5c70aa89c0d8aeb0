/*
 * Hosts the sign-up screen. It applies an optional transition from the injected
 * LoginCustomization, logs a view event, and picks one of two registration fragments by a theme
 * attribute, giving it the intent extras as arguments. Both fragments share this activity's
 * RegistrationViewModel, whose error LiveData become toasts here. A navigation event with no
 * pending registration error ends the activity with RESULT_OK and the email. The result callback
 * registered at construction calls login whenever a launched activity returns.
 */
package nu.veldezo.sportid.register

import analytics.AnalyticsTracker
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.widget.Toast
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.d0_2
import app.auth.BaseAuthActivity
import app.auth.LoginCustomization
import app.auth.RegistrationViewModel
import databinding.RegisterActivityBinding
import client.plugin.AnalyticsEvent
import nu.veldezo.sportid.R
import nu.veldezo.sportid.SportIdDesign
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class RegisterActivity() : BaseAuthActivity() {

    /**
     * Built on first access in onCreate; only the main thread touches it, so no synchronization is
     * needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RegisterActivityBinding.inflate(layoutInflater) }
    /**
     * VeldezoRegisterFragment gets this same instance through activityViewModel, so form state and
     * errors live here.
     */
    private val viewModel: RegistrationViewModel by viewModel()
    private val showLegalLinks: Boolean by lazy { intent.getBooleanExtra("show_legal_links", false) }
    private val hideLanguageMenu: Boolean by lazy { intent.getBooleanExtra("hide_language_menu", false) }
    private val analytics: AnalyticsTracker by inject()
    private val preferences: SharedPreferences by inject()
    private val transitionArgs: LoginCustomization by lazy { get() }

    init {
        // Registering in init meets the rule that result callbacks be registered before the
        // activity starts. The callback ignores the result code, so any returning activity, even a
        // cancelled one, triggers login.
        registerForActivityResult(d0_2<Intent, ActivityResult>(4)) {
            viewModel.login()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Only a list of exactly two entries is used, the first as the enter animation and the
        // second as the exit animation; null or any other size keeps the default transition.
        transitionArgs.buttonColors?.let {
            if (it.size == 2) {
                overridePendingTransition(it[0], it[1])
            }
        }

        // Log analytics event
        analytics.track(AnalyticsEvent("registration_view"))

        // Add fragment based on design
        val typedValue = TypedValue()
        // If the theme lacks this attribute, the index is 0. That index and any unknown value fall
        // back to the Veldezo design.
        val designIndex = if (theme.resolveAttribute(R.attr.sportIdDesign, typedValue, true)) typedValue.data else 0
        val design = when (designIndex) {
            0 -> SportIdDesign.VELDEZO
            1 -> SportIdDesign.MATERIAL
            else -> SportIdDesign.VELDEZO
        }
        // Using replace rather than add leaves a single registration fragment in the container
        // when onCreate runs again.
        when (design) {
            SportIdDesign.MATERIAL -> {
                // The fallback keeps arguments non-null, because the fragment reads its flags
                // through requireArguments; with an empty bundle both flags read false.
                val extras = intent.extras ?: Bundle.EMPTY
                val fragment = MaterialRegisterFragment().apply {
                    arguments = extras
                }
                supportFragmentManager.beginTransaction()
                    .replace(2131362270, fragment, null)
                    .commit()
            }
            else -> {
                val extras = intent.extras ?: Bundle.EMPTY
                val fragment = VeldezoRegisterFragment().apply {
                    arguments = extras
                }
                supportFragmentManager.beginTransaction()
                    .replace(2131362270, fragment, null)
                    .commit()
            }
        }

        // Show errors
        with(viewModel) {
            // These three observers show a fixed message whatever value is emitted.
            termsError.observe(this@RegisterActivity) {
                Toast.makeText(this@RegisterActivity, R.string.register_error_terms, Toast.LENGTH_LONG).show()
            }
            ageError.observe(this@RegisterActivity) {
                Toast.makeText(this@RegisterActivity, R.string.register_error_dob, Toast.LENGTH_LONG).show()
            }
            countryError.observe(this@RegisterActivity) {
                Toast.makeText(this@RegisterActivity, R.string.register_error_country, Toast.LENGTH_LONG).show()
            }
            // A null error shows nothing; a non-null error is itself the toast text.
            registrationError.observe(this@RegisterActivity) { error -> error?.let { Toast.makeText(this@RegisterActivity, it, Toast.LENGTH_LONG).show() } }
            // Signed up: the caller gets the account's email (the settings open its validation).
            navigationEvents.observe(this@RegisterActivity) { if (registrationError.value == null) { setResult(RESULT_OK, Intent().putExtra("extra_email", email)); finish() } }
        }
    }

}
