package helpers

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.helpers.SharedHelpers
import navigation.lazyNavController

/** The fragment helpers under the name some screens call them by. */
object FragmentHelpers {

    fun lazyNavController(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()

    fun hasCameraPermission(fragment: Fragment): Boolean = SharedHelpers.hasCameraPermission(fragment)
}
