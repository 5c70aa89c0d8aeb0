package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** Navigation helpers the screens share. */
object NavigationUtils {

    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }

    @JvmStatic
    fun navigateSafe(navController: NavController, directions: NavDirections) {
        navController.navigateSafe(directions)
    }

    @JvmStatic
    fun navigateSafely(navController: NavController, directions: NavDirections) {
        navController.navigateSafe(directions)
    }
}

/**
 * Navigates unless the current destination doesn't know the action: a second tap after the first
 * has already left the screen, or an action of another screen, is ignored instead of throwing.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        // The action or destination is unknown from the current destination.
    }
}

// The same helpers called with the receiver as first argument.
@JvmName("navigateSafeWith")
fun navigateSafe(navController: NavController, directions: NavDirections) = navController.navigateSafe(directions)

/** The fragment's NavController, looked up on first use (the fragment must be in a nav host by then). */
fun Fragment.lazyNavController(): Lazy<NavController> = lazy(LazyThreadSafetyMode.NONE) { findNavController() }

@JvmName("lazyNavControllerOf")
fun lazyNavController(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()
