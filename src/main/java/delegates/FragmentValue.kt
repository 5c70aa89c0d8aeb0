package delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The fragment's navigation controller, found when first used. */
fun <T : NavController> Fragment.fragmentValue(): Lazy<NavController> =
    lazy(LazyThreadSafetyMode.NONE) { findNavController() }
