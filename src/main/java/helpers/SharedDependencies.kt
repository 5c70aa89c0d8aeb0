package helpers

import android.content.Context
import androidx.fragment.app.Fragment
import billing.BillingManager
import nu.veldezo.eventapp.EventApplication

/**
 * The app-wide objects a screen reaches through its application, for screens the component does
 * not inject: looked up when the screen first uses them.
 */
class SharedDependencies(val context: Context) {
    /** The purchase handler the application holds (Play billing). */
    val billingManager: BillingManager?
        get() = (context.applicationContext as? EventApplication)?.purchaseHandler

    val appHelpers = AppHelpers(this)

    /** Questions about the user's state that several screens ask. */
    class AppHelpers(private val dependencies: SharedDependencies) {
        /** Whether the user holds an active Plus subscription, as Play billing last reported it. */
        fun hasPlusSubscription(): Boolean = dependencies.billingManager?.subscriptionActive?.value == true
    }
}

/** The screen's shared dependencies, looked up from its context when first used. */
fun Fragment.sharedHelpers(): Lazy<SharedDependencies> = lazy { SharedDependencies(requireContext()) }
