package delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The fragment's navigation controller, found on first use (the edit screens close through it). */
fun fragmentLazy(fragment: Fragment): Lazy<NavController> = lazy { fragment.findNavController() }
