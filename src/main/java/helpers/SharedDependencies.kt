package helpers

import android.content.Context
import androidx.fragment.app.Fragment
import session.UserSession

/**
 * What the screens of the paid features share: the application's context and the app helpers
 * ([appHelpers]) that say what the user has.
 */
class SharedDependencies(val context: Context) {
    val appHelpers = PlusHelpers()
}

/** The user's paid features. */
class PlusHelpers {
    /** Whether the user has the paid features (the account state the app follows). */
    fun hasPlusSubscription(): Boolean = UserSession.isTracxPlus.value == true
}

/** The shared dependencies of the fragment's screen, made when first used (the fragment must be attached). */
fun Fragment.sharedHelpers(): Lazy<SharedDependencies> =
    lazy(LazyThreadSafetyMode.NONE) { SharedDependencies(requireContext().applicationContext) }
